package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost NativeViewTracker: members as its callers in this tree use them.
public class NativeViewTracker {
    private JSONObject json;
    private TrackerListener listener;

    public NativeViewTracker(JSONObject json, TrackerListener listener) {
        this.json = json;
        this.listener = listener;
    }
    public void addAdapter(ActivityViewAdapter p0) {
        throw new UnsupportedOperationException("NativeViewTracker.addAdapter: not resolvable");
    }
    public void release() {
        throw new UnsupportedOperationException("NativeViewTracker.release: not resolvable");
    }
    public void update(JSONObject p0, TrackerListener p1) {
        throw new UnsupportedOperationException("NativeViewTracker.update: not resolvable");
    }
}
