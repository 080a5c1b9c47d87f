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
    public static boolean access$10100(AdQualityController p0, String p1) {
        throw new UnsupportedOperationException("AdQualityController.access$10100: not resolvable");
    }
    public static void access$10300(AdQualityController p0, android.content.Context p1) {
        throw new UnsupportedOperationException("AdQualityController.access$10300: not resolvable");
    }
    public static void access$10500(AdQualityController p0, TaskManager p1, String p2) {
        throw new UnsupportedOperationException("AdQualityController.access$10500: not resolvable");
    }
    public static ObjectRegistry access$10600(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.access$10600: not resolvable");
    }
    public static void access$10700(AdQualityController p0, android.content.Context p1, String p2, String p3, ScriptBridge p4, TaskManager p5, boolean p6, Provider p7, BridgeResult p8) {
        throw new UnsupportedOperationException("AdQualityController.access$10700: not resolvable");
    }
    public static boolean access$11000(TaskManager p0, String p1) {
        throw new UnsupportedOperationException("AdQualityController.access$11000: not resolvable");
    }
    public static List<TaskManager> access$11100(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.access$11100: not resolvable");
    }
    public static JSONObject access$11200(AdQualityController p0, TaskManager p1) {
        throw new UnsupportedOperationException("AdQualityController.access$11200: not resolvable");
    }
    public static boolean access$11300(TaskManager p0) {
        throw new UnsupportedOperationException("AdQualityController.access$11300: not resolvable");
    }
    public static Map<String, JSONObject> access$9300(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.access$9300: not resolvable");
    }
    public static Set<Provider> access$9400(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.access$9400: not resolvable");
    }
    public static Map<String, String> access$9600(AdQualityController p0) {
        throw new UnsupportedOperationException("AdQualityController.access$9600: not resolvable");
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
