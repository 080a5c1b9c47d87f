package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AdQualityConfig: members as its callers in this tree use them.
public class AdQualityConfig {
    public static AdQualityConfig getInstance() {
        throw new UnsupportedOperationException("AdQualityConfig.getInstance: not resolvable");
    }
    private final List<Callback2> callbacks = new ArrayList<Callback2>();

    // The configuration comes from the server through the lost strings; the callbacks wait for it.
    public synchronized void addCallback(Callback2 callback) {
        callbacks.add(callback);
    }
    public long getCacheDuration() {
        throw new UnsupportedOperationException("AdQualityConfig.getCacheDuration: not resolvable");
    }
    public double getRatio() {
        throw new UnsupportedOperationException("AdQualityConfig.getRatio: not resolvable");
    }
    public FeatureSet getTracking() {
        throw new UnsupportedOperationException("AdQualityConfig.getTracking: not resolvable");
    }
    public boolean isActive() {
        throw new UnsupportedOperationException("AdQualityConfig.isActive: not resolvable");
    }
    public boolean isAnalyticsOn() {
        throw new UnsupportedOperationException("AdQualityConfig.isAnalyticsOn: not resolvable");
    }
    public boolean isCached() {
        throw new UnsupportedOperationException("AdQualityConfig.isCached: not resolvable");
    }
    public boolean isTestMode() {
        throw new UnsupportedOperationException("AdQualityConfig.isTestMode: not resolvable");
    }
}
