package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost UnityAdsBridge: members as its callers in this tree use them.
public class UnityAdsBridge {
    public static Object access$9200() {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9200: not resolvable");
    }
    public static void bindBannerListener(com.unity3d.services.banners.BannerView p0, com.unity3d.services.banners.BannerView.IListener p1) {
        throw new UnsupportedOperationException("UnityAdsBridge.bindBannerListener: not resolvable");
    }
    public static Object access$9400(com.unity3d.services.banners.BannerView p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9400: not resolvable");
    }
    public static void access$9500(com.unity3d.ads.IUnityAdsListener p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9500: not resolvable");
    }
    public static void access$9600(com.unity3d.ads.IUnityAdsListener p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9600: not resolvable");
    }
    public static Object access$9700(com.unity3d.services.banners.BannerView p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9700: not resolvable");
    }
    public static void access$9800(com.unity3d.ads.IUnityAdsListener p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.access$9800: not resolvable");
    }
    public static Object findPlacement(String p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.findPlacement: not resolvable");
    }
    public static Object getInstance() {
        throw new UnsupportedOperationException("UnityAdsBridge.getInstance: not resolvable");
    }
    public static Object getPlacementState(String p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.getPlacementState: not resolvable");
    }
    public static Object getStatus() {
        throw new UnsupportedOperationException("UnityAdsBridge.getStatus: not resolvable");
    }
    public Object invokeMethod(Object p0, CallContext p1) {
        throw new UnsupportedOperationException("UnityAdsBridge.invokeMethod: not resolvable");
    }
    public static void setPlacement(Object p0) {
        throw new UnsupportedOperationException("UnityAdsBridge.setPlacement: not resolvable");
    }
}
