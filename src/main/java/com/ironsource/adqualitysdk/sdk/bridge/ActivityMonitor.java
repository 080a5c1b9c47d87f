package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ActivityMonitor: members as its callers in this tree use them.
public class ActivityMonitor {
    public static ActivityMonitor getInstance() {
        throw new UnsupportedOperationException("ActivityMonitor.getInstance: not resolvable");
    }
    public void addCallback(ActivityReadyListener callback) {
        throw new UnsupportedOperationException("ActivityMonitor.addCallback: not resolvable");
    }
    public void register(ActivityCallbackBase callback) {
        throw new UnsupportedOperationException("ActivityMonitor.register: not resolvable");
    }
    public void removeCallback(ActivityReadyListener callback) {
        throw new UnsupportedOperationException("ActivityMonitor.removeCallback: not resolvable");
    }
}
