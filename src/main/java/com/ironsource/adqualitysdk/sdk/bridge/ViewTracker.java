package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ViewTracker: members as its callers in this tree use them.
public class ViewTracker {
    public void refresh() {
        throw new UnsupportedOperationException("ViewTracker.refresh: not resolvable");
    }
    private JSONObject json;
    private ViewInfo info;

    public ViewTracker(JSONObject json, ViewInfo info) {
        this.json = json;
        this.info = info;
    }
    public static boolean isTrackedActivity(ViewTracker p0, android.app.Activity p1) {
        throw new UnsupportedOperationException("ViewTracker.isTrackedActivity: not resolvable");
    }
    public static boolean isActivityFinishHandled(ViewTracker p0) {
        throw new UnsupportedOperationException("ViewTracker.isActivityFinishHandled: not resolvable");
    }
    public static boolean handlesActivityFinish(ViewTracker p0) {
        throw new UnsupportedOperationException("ViewTracker.handlesActivityFinish: not resolvable");
    }
    public static Object dispatch(Object p0, Object p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("ViewTracker.dispatch: not resolvable");
    }
    public void onActivityFinishing(android.app.Activity p0) {
        throw new UnsupportedOperationException("ViewTracker.onActivityFinishing: not resolvable");
    }
    public void setActivityCallback(ActivityCallbackBase p0) {
        throw new UnsupportedOperationException("ViewTracker.setActivityCallback: not resolvable");
    }
    public void setEventSink(EventSink p0) {
        throw new UnsupportedOperationException("ViewTracker.setEventSink: not resolvable");
    }
    public void setViewInfo(ViewInfo p0) {
        throw new UnsupportedOperationException("ViewTracker.setViewInfo: not resolvable");
    }
    public void updateConfig(JSONObject p0) {
        throw new UnsupportedOperationException("ViewTracker.updateConfig: not resolvable");
    }
}
