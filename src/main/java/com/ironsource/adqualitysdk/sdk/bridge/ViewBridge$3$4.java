package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ViewBridge$3$4: members as its callers in this tree use them.
public class ViewBridge$3$4 implements Runnable {
    private ViewBridge$3 outer;
    private JsonConfig config;
    private List list;

    public ViewBridge$3$4(ViewBridge$3 outer, JsonConfig config, List list) {
        this.outer = outer;
        this.config = config;
        this.list = list;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("ViewBridge$3$4.run: not resolvable");
    }
}
