/*
 * Receives an HTTP request's outcome: a result string, or error details.
 */
package com.privirix.qcsdk.abroad;

public interface HttpCallback {
    void onSuccess(String resultStr);

    void onError(int errorCode, String errorStr, Exception e);
}
