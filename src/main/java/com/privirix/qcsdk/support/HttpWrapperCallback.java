/*
 * Wraps a response callback. Successes pass straight through to the delegate. Failures are
 * tracked, sent to any HttpReporter.failCallback, and retried on the next host that owner offers.
 * The delegate sees the error only when owner has no host left.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.privirix.android.tracker.http.HttpRequestDelegate;

import java.util.Map;

public class HttpWrapperCallback implements HttpClient.ResponseCallback {
    public final HttpReporter owner;
    public final boolean logEnabled;
    public final String tag;
    public final HttpClient.ResponseCallback delegate;
    public final Map params;
    public final String url;
    public final HttpClient.HttpMethod errorHandler;
    public HttpWrapperCallback(HttpReporter owner, boolean logEnabled, String tag, HttpClient.ResponseCallback delegate, Map params, String url, HttpClient.HttpMethod errorHandler) {
        this.owner = owner;
        this.logEnabled = logEnabled;
        this.tag = tag;
        this.delegate = delegate;

        this.params = params;
        this.url = url;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(String msg) {
        if (logEnabled)
            Log.d("HttpWrapper", tag + " , " + "onSuccess msg:" + msg);
        delegate.onSuccess(msg);
    }

    @Override
    public void onError(int httpCode, String errMsg, Exception e) {
        // e is dereferenced here, so onError must be given a non-null exception.
        HttpRequestDelegate.getInstance().trackHttpError("HttpWrapper onError - httpCode： " + httpCode + ", errMsg： " + errMsg+"，Exception:  " + e.getMessage());
        if (logEnabled)
            Log.d("HttpWrapper", tag + " , " + "onError httpCode:" + httpCode + " , errMsg:" + errMsg);

        if(null != HttpReporter.failCallback){
            HttpReporter.failCallback.onFail(tag,httpCode,e);
        }

        // retry the request on the next host, if one is left
        String newHost = owner.nextHost();
        if (newHost != null) {
            // The retry is given delegate, not this wrapper. A failure of the retried request
            // therefore goes to delegate directly and does not trigger another host switch from
            // this object.
            HttpClient.requestAsync(newHost, params, url, errorHandler, HttpReporter.decryptor, null, delegate);
        } else {
            delegate.onError(httpCode, errMsg, e);
            // Codes 0 and -1, and 408 (the HTTP request-timeout status), are only logged locally;
            // any other code is also sent through HttpReporter.reportError.
            if (httpCode != 0 && httpCode != -1 && httpCode != 408) {
                HttpReporter.reportError("HttpWrapper onError - httpCode： " + httpCode + ", errMsg： " + errMsg);
            } else {
                Log.e("HttpUtil", "HttpWrapper onError - httpCode： " + httpCode + ", errMsg： " + errMsg);
            }
        }
    }
}
