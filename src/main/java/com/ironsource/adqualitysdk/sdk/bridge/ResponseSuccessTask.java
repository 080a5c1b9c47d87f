/*
 * Posted by ResponseHandler after a 2xx reply. When run, it passes the response to the listener's
 * batch callback through onResponse.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseSuccessTask extends BridgeResult {
    private ResponseHandler owner;
    private HttpResponse httpResponse;

    ResponseSuccessTask(ResponseHandler handler, HttpResponse response) {
        owner = handler;
        httpResponse = response;
    }

    @Override
    public final void execute() {
        owner.listener.batchCallback.onResponse(httpResponse);
    }
}
