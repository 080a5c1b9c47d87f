/*
 * Script-bridge handler that casts its first argument to UnifiedInterstitialAD and returns what
 * GdtAdReflector.access$9400 gives for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.List;

final class Ch2Closure9 implements ScriptBridge.FunctionHandler {
    private GdtAdReflector outer;

    Ch2Closure9(GdtAdReflector outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // Extra arguments are ignored, but an empty list or a first argument of the wrong type
        // throws.
        return GdtAdReflector.access$9400((UnifiedInterstitialAD) args.get(0));
    }
}
