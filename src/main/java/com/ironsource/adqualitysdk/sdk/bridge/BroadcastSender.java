/*
 * Serializes a JSON object into an intent extra and sends the intent through the local broadcaster
 * for the given context. The static block sets up the caches and counters once, before the first
 * send.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Internal Class.
 */
public final class BroadcastSender {
    private static int flowCounter = 1;
    private static boolean secondaryFlag;
    private static boolean primaryFlag;
    private static char[] charTable;
    private static int seed;
    private static Map<String, Object> objectCache;
    private static Map<String, Integer> countCache;
    private static Map<String, Integer> indexCache;
    private static int flowState;

    static {
        initCharTable();
        Color.argb(0, 0, 0, 0);
        objectCache = new HashMap<>();
        countCache = new HashMap<>();
        indexCache = new HashMap<>();
        int i = flowCounter + 51;
        flowState = i % 128;
        int i1 = i % 2;
    }

    public static void sendBroadcast(Context context, String action, JSONObject params, Object... extras) {
        // The JSON goes on as a string from toString, so receivers read a string extra, not a
        // JSONObject. A null params throws here, before anything is sent.
        Intent intent = new Intent(action).putExtra(IntentConstants.EXTRA_PAYLOAD, params.toString());
        int length = extras.length;
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
        int i = flowState + 29;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 33 : 89) != 33) {
            return;
        }
        int i1 = 6 / 0;
    }

    /**
     * Called only from the static initializer. It leaves the character table empty and sets the
     * seed and both flags.
     */
    static void initCharTable() {
        primaryFlag = true;
        charTable = new char[]{};
        secondaryFlag = true;
        seed = 146761536;
    }
}
