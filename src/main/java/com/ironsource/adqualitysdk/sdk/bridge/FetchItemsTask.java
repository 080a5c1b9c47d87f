package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost FetchItemsTask: members as its callers in this tree use them.
public class FetchItemsTask implements Runnable {
    private DataLoader owner;
    private int count;
    public DataLoader.ItemsCallback callback;

    public FetchItemsTask(DataLoader owner, int count, DataLoader.ItemsCallback callback) {
        this.owner = owner;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("FetchItemsTask.run: not resolvable");
    }
}
