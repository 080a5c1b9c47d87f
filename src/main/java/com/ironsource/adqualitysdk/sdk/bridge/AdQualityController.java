package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AdQualityController: members as its callers in this tree use them.
public class AdQualityController {
    public static boolean isNetworkHandled(AdQualityController p0, String p1) {
        throw new UnsupportedOperationException("AdQualityController.isNetworkHandled: not resolvable");
    }
    public static void initWithContext(AdQualityController p0, android.content.Context p1) {
        throw new UnsupportedOperationException("AdQualityController.initWithContext: not resolvable");
    }
    public static void activateTaskManager(AdQualityController p0, TaskManager p1, String p2) {
        throw new UnsupportedOperationException("AdQualityController.activateTaskManager: not resolvable");
    }
    public static ObjectRegistry registryOf(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.registryOf: not resolvable");
    }
    public static void setUpAdUnit(AdQualityController p0, android.content.Context p1, String p2, String p3, ScriptBridge p4, TaskManager p5, boolean p6, Provider p7, BridgeResult p8) {
        throw new UnsupportedOperationException("AdQualityController.setUpAdUnit: not resolvable");
    }
    public static boolean isVersionSupported(TaskManager p0, String p1) {
        throw new UnsupportedOperationException("AdQualityController.isVersionSupported: not resolvable");
    }
    public static List<TaskManager> pendingTaskManagersOf(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.pendingTaskManagersOf: not resolvable");
    }
    public static JSONObject adInfoOf(AdQualityController p0, TaskManager p1) {
        throw new UnsupportedOperationException("AdQualityController.adInfoOf: not resolvable");
    }
    public static boolean isSdkCompatible(TaskManager p0) {
        throw new UnsupportedOperationException("AdQualityController.isSdkCompatible: not resolvable");
    }
    public static Map<String, JSONObject> adInfosOf(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.adInfosOf: not resolvable");
    }
    public static Set<Provider> registeredPlacementsOf(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.registeredPlacementsOf: not resolvable");
    }
    public static Map<String, String> incompatibleNetworksOf(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.incompatibleNetworksOf: not resolvable");
    }
    public ISAdQualityInitListener getInitListener() {
        throw new UnsupportedOperationException("AdQualityController.getInitListener: not resolvable");
    }
    public static TaskManager postAdUnitTask(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("AdQualityController.postAdUnitTask: not resolvable");
    }
    public void dispatchNotify(String name, List<String> events) {
        throw new UnsupportedOperationException("AdQualityController.dispatchNotify: not resolvable: " + name);
    }
}
