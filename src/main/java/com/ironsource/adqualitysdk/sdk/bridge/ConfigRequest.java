package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ConfigRequest: members as its callers in this tree use them.
public class ConfigRequest {
    private String screenJson;
    private String configName;

    public ConfigRequest(String screenJson, String configName) {
        this.screenJson = screenJson;
        this.configName = configName;
    }
    public BaseStringDecoder2 build(List<ConfigEntry> p0) {
        throw new UnsupportedOperationException("ConfigRequest.build: not resolvable");
    }
    public Object execute(List p0) {
        throw new UnsupportedOperationException("ConfigRequest.execute: not resolvable");
    }

    public interface Callback2 {
        Object invoke(List p0);
    }
}
