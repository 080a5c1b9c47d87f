package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost IvClosure2x2: members as its callers in this tree use them.
public class IvClosure2x2 implements Runnable {
    private Object outer;
    private HttpResponse response;
    private BatchCallback request;

    public IvClosure2x2(Object outer, HttpResponse response, BatchCallback request) {
        this.outer = outer;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("IvClosure2x2.run: not resolvable");
    }
}
