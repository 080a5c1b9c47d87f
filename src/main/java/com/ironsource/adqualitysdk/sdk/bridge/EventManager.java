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
    public static void runScheduledCheck(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.runScheduledCheck: not resolvable");
    }
    public static EventManager deviceInfoOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.deviceInfoOf: not resolvable");
    }
    public static boolean shouldSendImmediately(EventManager p0, int p1) {
        throw new UnsupportedOperationException("EventManager.shouldSendImmediately: not resolvable");
    }
    public static android.os.Handler handlerOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.handlerOf: not resolvable");
    }
    public static List<Event> eventsOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.eventsOf: not resolvable");
    }
    public static Object endpointKeyOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.endpointKeyOf: not resolvable");
    }
    public static EventManager endpointsOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.endpointsOf: not resolvable");
    }
    public static EventManager eventNotifierOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.eventNotifierOf: not resolvable");
    }
    public static long sendDelayOf(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.sendDelayOf: not resolvable");
    }
    public static void onScheduledCheckFailed(EventManager p0) {
        throw new UnsupportedOperationException("EventManager.onScheduledCheckFailed: not resolvable");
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
