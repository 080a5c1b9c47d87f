/*
 * Script-bridge handler that forwards its first argument and the caller's context to an
 * UnityAdsBridge instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure10 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure10(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // This is the only handler in this document that calls through its stored outer instance
        // rather than a static helper.
        return this.outer.invokeMethod(args.get(0), callContext);
    }
}
