package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BridgeFunctionDispatcher: members as its callers in this tree use them.
public class BridgeFunctionDispatcher {
    public Object invoke(BridgeContext p0, String p1, List<Object> p2, BridgeCallback p3) {
        throw new UnsupportedOperationException("BridgeFunctionDispatcher.invoke: not resolvable");
    }
}
