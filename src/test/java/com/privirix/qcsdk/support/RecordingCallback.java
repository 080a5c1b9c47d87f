package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.QCSDKCallback;

import org.json.JSONObject;

import java.lang.reflect.Proxy;
import java.util.List;

// Test helper: the game's QCSDKCallback, recording the name of each call and each JSONObject result that it hears.
public final class RecordingCallback {
    private RecordingCallback() {
    }

    public static QCSDKCallback into(List<String> events, List<JSONObject> results) {
        return (QCSDKCallback) Proxy.newProxyInstance(QCSDKCallback.class.getClassLoader(),
                new Class<?>[]{QCSDKCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    if (args != null && args.length == 1 && args[0] instanceof JSONObject) {
                        results.add((JSONObject) args[0]);
                    }
                    return null;
                });
    }
}
