package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ExtraInfoCollector: members as its callers in this tree use them.
public class ExtraInfoCollector {
    public static boolean contains(int p0, int p1) {
        throw new UnsupportedOperationException("ExtraInfoCollector.contains: not resolvable");
    }
}
