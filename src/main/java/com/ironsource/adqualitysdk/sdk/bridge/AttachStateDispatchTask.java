package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AttachStateDispatchTask: members as its callers in this tree use them.
public class AttachStateDispatchTask implements Runnable {
    private AttachStateConfigListener outer;
    private JsonConfig config;
    private List list;

    public AttachStateDispatchTask(AttachStateConfigListener outer, JsonConfig config, List list) {
        this.outer = outer;
        this.config = config;
        this.list = list;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("AttachStateDispatchTask.run: not resolvable");
    }
}
