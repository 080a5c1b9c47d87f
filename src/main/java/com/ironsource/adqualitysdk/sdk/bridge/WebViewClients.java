package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost WebViewClients: members as its callers in this tree use them.
public class WebViewClients {
    public static android.webkit.WebChromeClient getWebChromeClient(android.webkit.WebView p0) {
        throw new UnsupportedOperationException("WebViewClients.getWebChromeClient: not resolvable");
    }
    public static Object getWebViewClient(android.webkit.WebView p0) {
        throw new UnsupportedOperationException("WebViewClients.getWebViewClient: not resolvable");
    }
}
