package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AlClosure5x1: members as its callers in this tree use them.
public class AlClosure5x1 implements Runnable {
    private ActivityTracker outer;
    private android.app.Activity activity;

    public AlClosure5x1(ActivityTracker outer, android.app.Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("AlClosure5x1.run: not resolvable");
    }
}
