package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class AppContextHolder {
    private Context appContext;
    private static int seedA;
    private static int cursorIndex;
    private static long seedLong;

    public AppContextHolder(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }
    static {
        cursorIndex = 1;
        initStatics();
        ViewConfiguration.getEdgeSlop();
        MotionEvent.axisFromString("");
        int next = seedA + 45;
        cursorIndex = next % 128;
    }

    static void initStatics() {
        seedLong = -4696525956854987465L;
    }
}
