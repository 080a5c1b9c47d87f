package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost WebViewTracker: members as its callers in this tree use them.
public class WebViewTracker {
    private JSONObject json;

    public WebViewTracker(JSONObject json) {
        this.json = json;
    }
    public void addAdapter(WebViewAdapter p0) {
        throw new UnsupportedOperationException("WebViewTracker.addAdapter: not resolvable");
    }
    public static WebViewTracker attach(android.webkit.WebView p0, String p1, boolean p2) {
        throw new UnsupportedOperationException("WebViewTracker.attach: not resolvable");
    }
    public static Object dispatch(Object[] p0, int p1, int p2, Integer p3) {
        throw new UnsupportedOperationException("WebViewTracker.dispatch: not resolvable");
    }
    public Object pause() {
        throw new UnsupportedOperationException("WebViewTracker.pause: not resolvable");
    }
    public Object resume() {
        throw new UnsupportedOperationException("WebViewTracker.resume: not resolvable");
    }
    public void update(JSONObject p0) {
        throw new UnsupportedOperationException("WebViewTracker.update: not resolvable");
    }
}
