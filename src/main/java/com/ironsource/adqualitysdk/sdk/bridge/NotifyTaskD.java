/*
 * Defers target.put with a JSON object and two arguments captured at construction. execute passes
 * them on in order and declares no checked exceptions, so only unchecked failures from put can
 * escape.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class NotifyTaskD extends BridgeResult {
    private BridgeContext.NotifierD owner;
    private EventCallback2 target;
    private JSONObject json;
    private Object arg0;
    private Object arg1;

    NotifyTaskD(BridgeContext.NotifierD owner, EventCallback2 target, JSONObject json, Object arg0, Object arg1) {
        this.owner = owner;
        this.target = target;
        this.json = json;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final void execute() {
        this.target.put(this.json, this.arg0, this.arg1);
    }
}
