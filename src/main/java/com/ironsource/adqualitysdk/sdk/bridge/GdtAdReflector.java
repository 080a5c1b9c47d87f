package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost GdtAdReflector: members as its callers in this tree use them.
public class GdtAdReflector {
    public static Object access$9200(com.qq.e.ads.rewardvideo.RewardVideoAD p0) {
        throw new UnsupportedOperationException("GdtAdReflector.access$9200: not resolvable");
    }
    public static Object access$9300(com.qq.e.comm.managers.status.APPStatus p0) {
        throw new UnsupportedOperationException("GdtAdReflector.access$9300: not resolvable");
    }
    public static Object access$9400(com.qq.e.ads.interstitial2.UnifiedInterstitialAD p0) {
        throw new UnsupportedOperationException("GdtAdReflector.access$9400: not resolvable");
    }
    public static Object access$9500(com.qq.e.ads.rewardvideo.RewardVideoAD p0) {
        throw new UnsupportedOperationException("GdtAdReflector.access$9500: not resolvable");
    }
    public static Object access$9600() {
        throw new UnsupportedOperationException("GdtAdReflector.access$9600: not resolvable");
    }
    public static Object access$9700(com.qq.e.ads.LiteAbstractAD p0) {
        throw new UnsupportedOperationException("GdtAdReflector.access$9700: not resolvable");
    }
}
