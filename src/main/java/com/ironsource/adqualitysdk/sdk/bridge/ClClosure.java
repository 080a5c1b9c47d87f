/*
 * Script-bridge handler that passes its first argument, cast to String, to
 * UnityAdsBridge.findPlacement and returns the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // A null first argument casts without error, so it is handed on to findPlacement as null.
        return UnityAdsBridge.findPlacement((String) args.get(0));
    }
}
