package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost SessionState: members as its callers in this tree use them.
public class SessionState {
    public Object getValue() {
        throw new UnsupportedOperationException("SessionState.getValue: not resolvable");
    }
    public static SessionState fromValue(int value) {
        throw new UnsupportedOperationException("SessionState.fromValue: not resolvable");
    }
}
