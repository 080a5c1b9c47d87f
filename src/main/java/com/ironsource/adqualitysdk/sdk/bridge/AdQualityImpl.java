package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AdQualityImpl: members as its callers in this tree use them.
public class AdQualityImpl {
    public static void finishInitFailure(AdQualityImpl p0) {
        throw new UnsupportedOperationException("AdQualityImpl.finishInitFailure: not resolvable");
    }
    public static ISAdQualityInitListener initListenerOf(AdQualityImpl p0) {
        throw new UnsupportedOperationException("AdQualityImpl.initListenerOf: not resolvable");
    }
    public static AdQualityImpl getInstance() {
        throw new UnsupportedOperationException("AdQualityImpl.getInstance: not resolvable");
    }
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        throw new UnsupportedOperationException("AdQualityImpl.dispatch: not resolvable");
    }
    public ISAdQualityLogLevel getLogLevel() {
        throw new UnsupportedOperationException("AdQualityImpl.getLogLevel: not resolvable");
    }
    public boolean isShutdown() {
        throw new UnsupportedOperationException("AdQualityImpl.isShutdown: not resolvable");
    }
    public boolean isStarted() {
        throw new UnsupportedOperationException("AdQualityImpl.isStarted: not resolvable");
    }
}
