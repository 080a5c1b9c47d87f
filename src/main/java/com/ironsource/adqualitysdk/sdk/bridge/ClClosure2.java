/*
 * Script-bridge handler that casts its first argument to BannerView and returns what
 * UnityAdsBridge.access$9400 gives for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.services.banners.BannerView;

import java.util.List;

final class ClClosure2 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure2(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // An empty list or a first argument of the wrong type throws before the helper runs.
        return UnityAdsBridge.access$9400((BannerView) args.get(0));
    }
}
