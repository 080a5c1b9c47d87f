package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ThreadDispatcher: members as its callers in this tree use them.
public class ThreadDispatcher {
    public static void invokeScheduled(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("ThreadDispatcher.invokeScheduled: not resolvable");
    }
    public static void runDelayed(BridgeResult p0, long p1) {
        throw new UnsupportedOperationException("ThreadDispatcher.runDelayed: not resolvable");
    }
    public static void runInBackground(BridgeResult p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.runInBackground: not resolvable");
    }
    public static void runInBackgroundDelayed(BridgeResult p0, long p1) {
        throw new UnsupportedOperationException("ThreadDispatcher.runInBackgroundDelayed: not resolvable");
    }
    public static void runNow(BridgeResult p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.runNow: not resolvable");
    }
    public static void runOnUiThread(BridgeResult p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.runOnUiThread: not resolvable");
    }
    public static Object dispatch(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("ThreadDispatcher.dispatch: not resolvable");
    }
    public static void dispatchPost(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("ThreadDispatcher.dispatchPost: not resolvable");
    }
    public static void post(BridgeResult p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.post: not resolvable");
    }
    public static void runOnMainThread(Object p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.runOnMainThread: not resolvable");
    }
    public static void runOnWorkerThread(Object p0) {
        throw new UnsupportedOperationException("ThreadDispatcher.runOnWorkerThread: not resolvable");
    }
}
