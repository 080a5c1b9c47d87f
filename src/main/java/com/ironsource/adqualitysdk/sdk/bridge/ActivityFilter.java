package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ActivityFilter: members as its callers in this tree use them.
public class ActivityFilter {
    public static ActivityFilter getInstance() {
        throw new UnsupportedOperationException("ActivityFilter.getInstance: not resolvable");
    }
    public boolean isOverlayAllowed(android.app.Activity activity) {
        throw new UnsupportedOperationException("ActivityFilter.isOverlayAllowed: not resolvable");
    }
    public boolean isTouchAllowed(android.app.Activity activity) {
        throw new UnsupportedOperationException("ActivityFilter.isTouchAllowed: not resolvable");
    }
}
