package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost EventManager: members as its callers in this tree use them.
public class EventManager {
    public static void access$10000(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$10000: not resolvable");
    }
    public static EventManager access$10500(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$10500: not resolvable");
    }
    public static boolean access$10700(EventManager p0, int p1) {
        throw new UnsupportedOperationException("EventManager.access$10700: not resolvable");
    }
    public static android.os.Handler access$9200(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9200: not resolvable");
    }
    public static List<Event> access$9300(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9300: not resolvable");
    }
    public static Object access$9400(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9400: not resolvable");
    }
    public static EventManager access$9600(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9600: not resolvable");
    }
    public static EventManager access$9700(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9700: not resolvable");
    }
    public static long access$9800(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9800: not resolvable");
    }
    public static void access$9900(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.access$9900: not resolvable");
    }
    public static JSONObject buildTrackEvent(String p0, String p1, String p2, String p3, JSONObject p4) {
        throw new UnsupportedOperationException("EventManager.buildTrackEvent: not resolvable");
    }
    public static Object dispatch(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("EventManager.dispatch: not resolvable");
    }
    public static void reportEvent(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("EventManager.reportEvent: not resolvable");
    }
    public void sendEvent(String p0, JSONObject p1) {
        throw new UnsupportedOperationException("EventManager.sendEvent: not resolvable");
    }
    public void addDeviceInfo(JSONObject event) {
        throw new UnsupportedOperationException("EventManager.addDeviceInfo: not resolvable");
    }
    public String getEndpoint(Object key) {
        throw new UnsupportedOperationException("EventManager.getEndpoint: not resolvable");
    }
    public void notifyEvent(EventDescriptor event) {
        throw new UnsupportedOperationException("EventManager.notifyEvent: not resolvable");
    }
}
