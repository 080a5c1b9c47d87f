/*
 * Script-bridge handler that returns UnityAdsBridge.access$9200() without any input.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ClClosure9 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure9(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // Both args and callContext are ignored, so any argument list works, including an empty
        // one.
        return UnityAdsBridge.access$9200();
    }
}
