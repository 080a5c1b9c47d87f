package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ActivityCallback: members as its callers in this tree use them.
public interface ActivityCallback {
    default void onDelayedResume(android.app.Activity p0) {
        throw new UnsupportedOperationException("ActivityCallback.onDelayedResume: not resolvable");
    }
    default void onResume(android.app.Activity p0) {
        throw new UnsupportedOperationException("ActivityCallback.onResume: not resolvable");
    }
    void onActivityPaused(android.app.Activity p0);
    void onActivityResumed(android.app.Activity p0);
}
