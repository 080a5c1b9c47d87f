/*
 * Keeps one JSON object and one SettingsStore for callers to share; JSON reads and writes are
 * synchronized on the instance, while config reads and writes use no locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public class ConfigHolder {
    private JSONObject json;
    private SettingsStore config;

    public synchronized void setJson(JSONObject json) {
        this.json = json;
    }

    public synchronized final JSONObject getJson() {
        return json;
    }

    public final SettingsStore getConfig() {
        return config;
    }

    public final void setConfig(SettingsStore config) {
        this.config = config;
    }
}
