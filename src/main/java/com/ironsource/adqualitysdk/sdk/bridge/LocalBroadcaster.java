package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost LocalBroadcaster: members as its callers in this tree use them.
public class LocalBroadcaster {
    public static LocalBroadcaster getInstance(android.content.Context p0) {
        throw new UnsupportedOperationException("LocalBroadcaster.getInstance: not resolvable");
    }
    public void sendBroadcast(android.content.Intent intent) {
        throw new UnsupportedOperationException("LocalBroadcaster.sendBroadcast: not resolvable");
    }
}
