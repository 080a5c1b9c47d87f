package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost RequestController: members as its callers in this tree use them.
public class RequestController {
    public static void processRequest(RequestController p0, BatchCallback p1, RequestController.ResultProvider p2) {
        throw new UnsupportedOperationException("RequestController.processRequest: not resolvable");
    }
    public static RequestController readinessOf(RequestController p0) {
        throw new UnsupportedOperationException("RequestController.readinessOf: not resolvable");
    }
    public static String getKeyString(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("RequestController.getKeyString: not resolvable");
    }

    public static class ResultProvider {
        public HttpResponse getPayloadSource() {
            throw new UnsupportedOperationException("ResultProvider.getPayloadSource: not resolvable");
        }
    }
    public void addListener(ReadyListener listener) {
        throw new UnsupportedOperationException("RequestController.addListener: not resolvable");
    }
    public boolean isStarted() {
        throw new UnsupportedOperationException("RequestController.isStarted: not resolvable");
    }
    public void removeListener(ReadyListener listener) {
        throw new UnsupportedOperationException("RequestController.removeListener: not resolvable");
    }
}
