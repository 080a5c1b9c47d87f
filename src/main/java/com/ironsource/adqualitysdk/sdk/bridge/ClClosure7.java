/*
 * Script-bridge handler that passes its first argument to UnityAdsBridge.setPlacement and returns
 * null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure7 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure7(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // No cast is made, so a value of any type, or null, is passed through unchanged.
        UnityAdsBridge.setPlacement(args.get(0));
        return null;
    }
}
