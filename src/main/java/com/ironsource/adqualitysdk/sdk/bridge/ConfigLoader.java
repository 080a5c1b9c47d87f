package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ConfigLoader: members as its callers in this tree use them.
public class ConfigLoader {
    public static List<ConfigEntry> load(String p0, String p1, String p2) {
        throw new UnsupportedOperationException("ConfigLoader.load: not resolvable");
    }
}
