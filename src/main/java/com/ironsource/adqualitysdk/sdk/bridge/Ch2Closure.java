/*
 * Script-bridge handler that casts its first argument to RewardVideoAD and returns what
 * GdtAdReflector.access$9200 gives for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.List;

final class Ch2Closure implements ScriptBridge.FunctionHandler {
    private GdtAdReflector outer;

    Ch2Closure(GdtAdReflector outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // An empty argument list throws IndexOutOfBoundsException, and a first argument of another
        // type throws ClassCastException.
        return GdtAdReflector.access$9200((RewardVideoAD) args.get(0));
    }
}
