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
    private static final BridgeRegistry INSTANCE = new BridgeRegistry();
    private final FieldFinder finder = new FieldFinder();
    private final ReflectiveWalker walker = new ReflectiveWalker();

    public static BridgeRegistry getInstance() {
        return INSTANCE;
    }
    public FieldFinder getFinder() {
        return finder;
    }
    public BridgeRegistry getRegistry() {
        return this;
    }
    public ReflectiveWalker walker() {
        return walker;
    }
    public List<String> invoke(Object bridgeId, List args, int index) {
        throw new UnsupportedOperationException("BridgeRegistry.invoke: not resolvable: " + bridgeId);
    }
}
