/*
 * Keeps a JSON object and three arguments for a deferred target.callWithTarget. execute passes all
 * four in construction order and lets the declared reflection exceptions, such as
 * NoSuchMethodException or InvocationTargetException, propagate to the code running the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

final class InvokeTaskJ extends BridgeResult {
    private BridgeContext.InvokerJ owner;
    private EventCallback2 target;
    private JSONObject json;
    private Object arg0;
    private Object arg1;
    private Object arg2;

    InvokeTaskJ(BridgeContext.InvokerJ owner, EventCallback2 target, JSONObject json, Object arg0, Object arg1, Object arg2) {
        this.owner = owner;
        this.target = target;
        this.json = json;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.target.callWithTarget(this.json, this.arg0, this.arg1, this.arg2);
    }
}
