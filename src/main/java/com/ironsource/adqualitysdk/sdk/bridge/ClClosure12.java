/*
 * Script-bridge handler that passes its first argument, cast to String, to
 * UnityAdsBridge.getPlacementState and returns the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure12 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure12(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // An empty argument list throws IndexOutOfBoundsException before the lookup runs.
        return UnityAdsBridge.getPlacementState((String) args.get(0));
    }
}
