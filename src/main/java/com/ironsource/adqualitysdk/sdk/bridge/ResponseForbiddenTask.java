package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseForbiddenTask extends BridgeResult {
    private ResponseHandler owner;
    private Event val$event;

    ResponseForbiddenTask(ResponseHandler handler, Event event) {
        owner = handler;
        val$event = event;
    }

    @Override
    public final void execute() {
        val$event.trackEvent();
    }
}
