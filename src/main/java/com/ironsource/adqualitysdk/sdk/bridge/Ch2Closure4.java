/*
 * Script-bridge handler that casts its first argument to LiteAbstractAD and returns what
 * GdtAdReflector.access$9700 gives for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.ads.LiteAbstractAD;

import java.util.List;

final class Ch2Closure4 implements ScriptBridge.FunctionHandler {
    private GdtAdReflector outer;

    Ch2Closure4(GdtAdReflector outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // An empty list or a first argument of the wrong type throws before the helper runs.
        return GdtAdReflector.access$9700((LiteAbstractAD) args.get(0));
    }
}
