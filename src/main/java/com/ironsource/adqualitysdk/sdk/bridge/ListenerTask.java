package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ListenerTask: members as its callers in this tree use them.
public class ListenerTask implements Runnable {
    private DataLoader loader;
    private DataLoader.ResultListener listener;

    public ListenerTask(DataLoader loader, DataLoader.ResultListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("ListenerTask.run: not resolvable");
    }
}
