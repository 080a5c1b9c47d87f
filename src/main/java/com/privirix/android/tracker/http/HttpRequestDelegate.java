package com.privirix.android.tracker.http;

import android.util.Log;

/** The publisher's HTTP tracker, of which the SDK only uses the error log: it logs each failed request. */
public class HttpRequestDelegate {
    private static final HttpRequestDelegate instance = new HttpRequestDelegate();

    public static HttpRequestDelegate getInstance() {
        return instance;
    }

    public void trackHttpError(String message) {
        Log.w("HttpRequestDelegate", message);
    }
}
