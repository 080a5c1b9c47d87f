/*
 * Script-bridge handler that returns GdtAdReflector.access$9600() without any input.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Ch2Closure2 implements ScriptBridge.FunctionHandler {
    private GdtAdReflector outer;

    Ch2Closure2(GdtAdReflector outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // Both args and callContext are ignored, so any argument list works, including an empty
        // one.
        return GdtAdReflector.access$9600();
    }
}
