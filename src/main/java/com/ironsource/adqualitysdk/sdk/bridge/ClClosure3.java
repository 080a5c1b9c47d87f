/*
 * Script-bridge handler that returns UnityAdsBridge.getInstance().
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure3 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure3(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // Both args and callContext are ignored, so any argument list works, including an empty
        // one.
        return UnityAdsBridge.getInstance();
    }
}
