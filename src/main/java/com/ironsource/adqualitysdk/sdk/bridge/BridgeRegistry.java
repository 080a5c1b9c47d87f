package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BridgeRegistry: members as its callers in this tree use them.
public class BridgeRegistry {
    public static BridgeRegistry getInstance() {
        throw new UnsupportedOperationException("BridgeRegistry.getInstance: not resolvable");
    }
    public <R> R getFinder(Object... args) {
        throw new UnsupportedOperationException("BridgeRegistry.getFinder: not resolvable");
    }
    public <R> R getRegistry(Object... args) {
        throw new UnsupportedOperationException("BridgeRegistry.getRegistry: not resolvable");
    }
    public <R> R walker(Object... args) {
        throw new UnsupportedOperationException("BridgeRegistry.walker: not resolvable");
    }
}
