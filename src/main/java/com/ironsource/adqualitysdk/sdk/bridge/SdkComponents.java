package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost SdkComponents: members as its callers in this tree use them.
public class SdkComponents {
    public static SdkComponents getInstance() {
        throw new UnsupportedOperationException("SdkComponents.getInstance: not resolvable");
    }
    public ReflectionUtils getReflectionUtils() {
        throw new UnsupportedOperationException("SdkComponents.getReflectionUtils: not resolvable");
    }
}
