package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseSuccessTask extends BridgeResult {
    private ResponseHandler owner;
    private HttpResponse val$response;

    ResponseSuccessTask(ResponseHandler handler, HttpResponse response) {
        owner = handler;
        val$response = response;
    }

    @Override
    public final void execute() {
        owner.listener.val$callback.onResponse(val$response);
    }
}
