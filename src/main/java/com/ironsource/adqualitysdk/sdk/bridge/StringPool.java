/*
 * Keeps one shared instance per distinct string value: the first string seen is stored, and later
 * equal strings resolve to it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {
    private static Map<String, String> cache = new HashMap<>();

    public static String intern(String text) {
        String cached = cache.get(text);
        if (cached == null) {
            cache.put(text, text);
        } else {
            text = cached;
        }
        return text;
    }
}
