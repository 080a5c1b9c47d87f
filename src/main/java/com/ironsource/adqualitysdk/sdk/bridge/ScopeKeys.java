package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ScopeKeys: the key a name is bound under in a script scope, the name
// itself as BridgeCallback.lookup reads it.
public class ScopeKeys {
    public static String keyFor(String name) {
        return StringPool.intern(name);
    }
}
