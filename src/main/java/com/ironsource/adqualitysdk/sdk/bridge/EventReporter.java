package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost EventReporter: members as its callers in this tree use them.
public class EventReporter {
    public static int eventIndexOf(EventReporter p0) {
        throw new UnsupportedOperationException("EventReporter.eventIndexOf: not resolvable");
    }
    public static void advanceEventIndex(EventReporter p0) {
        throw new UnsupportedOperationException("EventReporter.advanceEventIndex: not resolvable");
    }
    public JSONObject collectInfo(Object p0, Object p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("EventReporter.collectInfo: not resolvable");
    }
    public static Integer takeRetry(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("EventReporter.takeRetry: not resolvable");
    }

    public static class EventCallback2<K, T> {
        public void onEventGenerated(JSONObject p0) {
            throw new UnsupportedOperationException("EventCallback2.onEventGenerated: not resolvable");
        }
    }
}
