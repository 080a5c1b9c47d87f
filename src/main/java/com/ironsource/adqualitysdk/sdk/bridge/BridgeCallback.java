package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BridgeCallback: members as its callers in this tree use them.
public class BridgeCallback {
    public void assign(Object p0, Object p1) {
        throw new UnsupportedOperationException("BridgeCallback.assign: not resolvable");
    }
    public void declareKeys(List<String> p0) {
        throw new UnsupportedOperationException("BridgeCallback.declareKeys: not resolvable");
    }
    public Object getRoot() {
        throw new UnsupportedOperationException("BridgeCallback.getRoot: not resolvable");
    }
    public Object lookup(String p0) {
        throw new UnsupportedOperationException("BridgeCallback.lookup: not resolvable");
    }
    public Object getParent() {
        throw new UnsupportedOperationException("BridgeCallback.getParent: not resolvable");
    }
}
