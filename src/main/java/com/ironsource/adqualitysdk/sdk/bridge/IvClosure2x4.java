package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost IvClosure2x4: members as its callers in this tree use them.
public class IvClosure2x4 implements Runnable {
    private Object outer;
    private BatchCallback request;
    private HttpResponse response;

    public IvClosure2x4(Object outer, BatchCallback request, HttpResponse response) {
        this.outer = outer;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("IvClosure2x4.run: not resolvable");
    }
}
