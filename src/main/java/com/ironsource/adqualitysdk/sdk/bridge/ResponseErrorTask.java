/*
 * Forwards a transport failure: when run, it passes the response and error text unchanged to the
 * listener's batch callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseErrorTask extends BridgeResult {
    private ResponseHandler owner;
    private HttpResponse httpResponse;
    private String errorMessage;

    ResponseErrorTask(ResponseHandler handler, HttpResponse response, String body) {
        owner = handler;
        httpResponse = response;
        errorMessage = body;
    }

    @Override
    public final void execute() {
        owner.listener.batchCallback.onError(httpResponse, errorMessage);
    }
}
