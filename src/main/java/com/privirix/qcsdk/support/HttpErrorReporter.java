/*
 * Handles the response to an error report. It logs the outcome, then passes the callback a new
 * placeholder Object on success and null on error. The callback tests for null to learn whether
 * the report went through.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

public class HttpErrorReporter implements HttpClient.ResponseCallback {
    public final Callback2<Object> callback;
    public HttpErrorReporter(Callback2<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String msg) {
        Log.d("HttpUtil", "reportError2 msg: " + msg);

        if (callback != null) callback.accept(new Object());
    }

    @Override
    public void onError(int httpCode, String errMsg, Exception e) {
        Log.i("HttpUtil", "reportError2 Report error time out  " + errMsg);

        if (callback != null) callback.accept(null);
    }
}
