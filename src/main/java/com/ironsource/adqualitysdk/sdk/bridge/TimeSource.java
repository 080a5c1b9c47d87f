package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost TimeSource: the clock TimeFunctions reads.
public class TimeSource {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
