package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseErrorTask extends BridgeResult {
    private ResponseHandler owner;
    private HttpResponse val$response;
    private String val$body;

    ResponseErrorTask(ResponseHandler handler, HttpResponse response, String body) {
        owner = handler;
        val$response = response;
        val$body = body;
    }

    @Override
    public final void execute() {
        owner.listener.val$callback.onError(val$response, val$body);
    }
}
