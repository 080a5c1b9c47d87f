// Stand-in for the Qiyu/NIM chat SDK's JSON helpers: parse a string, read an int or a string key.
package com.qiyukf.nimlib.r;

import org.json.JSONException;
import org.json.JSONObject;

public class i {

    public static JSONObject a(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int a(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key);
    }

    public static String e(JSONObject obj, String key) {
        return obj == null || !obj.has(key) ? null : obj.optString(key);
    }
}
