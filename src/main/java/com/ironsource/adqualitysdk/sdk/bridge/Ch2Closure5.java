/*
 * Script-bridge handler that casts its first argument to APPStatus and returns what
 * GdtAdReflector.access$9300 gives for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.comm.managers.status.APPStatus;

import java.util.List;

final class Ch2Closure5 implements ScriptBridge.FunctionHandler {
    private GdtAdReflector outer;

    Ch2Closure5(GdtAdReflector outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // An empty list or a first argument of the wrong type throws before the helper runs.
        return GdtAdReflector.access$9300((APPStatus) args.get(0));
    }
}
