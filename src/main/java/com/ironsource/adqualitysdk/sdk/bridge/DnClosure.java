/*
 * Builds a FeatureSet for each JSON key from the nested object under it, with AdConfig2.keyOf of
 * the held config as the source.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DnClosure implements JsonLists.JsonValueMapper {

    private AdConfig2 outer;

    DnClosure(AdConfig2 adConfig) {
        this.outer = adConfig;
    }

    @Override
    public final Object mapValue(JSONObject json, String key) {
        return new FeatureSet(AdConfig2.keyOf(this.outer), key, json.optJSONObject(key));
    }
}
