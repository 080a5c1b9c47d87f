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
    public <R> R addCallback(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.addCallback: not resolvable");
    }
    public <R> R getCacheDuration(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.getCacheDuration: not resolvable");
    }
    public <R> R getRatio(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.getRatio: not resolvable");
    }
    public <R> R getTracking(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.getTracking: not resolvable");
    }
    public <R> R isActive(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.isActive: not resolvable");
    }
    public <R> R isAnalyticsOn(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.isAnalyticsOn: not resolvable");
    }
    public <R> R isCached(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.isCached: not resolvable");
    }
    public <R> R isTestMode(Object... args) {
        throw new UnsupportedOperationException("AdQualityConfig.isTestMode: not resolvable");
    }
}
