/*
 * ResponseHandler posts one of these for each of the manager's events after an HTTP 403 reply.
 * Running it calls trackEvent on that single event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResponseForbiddenTask extends BridgeResult {
    private ResponseHandler owner;
    private Event eventToTrack;

    ResponseForbiddenTask(ResponseHandler handler, Event event) {
        owner = handler;
        eventToTrack = event;
    }

    @Override
    public final void execute() {
        eventToTrack.trackEvent();
    }
}
