// Stand-in for the HyprMX SDK's preloaded VAST data: an ad service, not rebuilt here.
package com.hyprmx.android.sdk.model;

import org.json.JSONObject;

public class PreloadedVastData {

    private final JSONObject parameters = new JSONObject();

    public JSONObject getParameters() {
        return parameters;
    }
}
