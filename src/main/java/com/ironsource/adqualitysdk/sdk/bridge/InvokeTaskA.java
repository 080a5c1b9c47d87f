/*
 * Captures a callback target, a JSON object and two arguments so a call can run later as a
 * BridgeResult. execute passes them unchanged to target.invoke, and any reflection exception from
 * that call propagates to whoever runs the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

final class InvokeTaskA extends BridgeResult {
    private BridgeContext.InvokerA owner;
    private EventCallback2 target;
    private JSONObject json;
    private Object arg0;
    private Object arg1;

    InvokeTaskA(BridgeContext.InvokerA owner, EventCallback2 target, JSONObject json, Object arg0, Object arg1) {
        this.owner = owner;
        this.target = target;
        this.json = json;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.target.invoke(this.json, this.arg0, this.arg1);
    }
}
