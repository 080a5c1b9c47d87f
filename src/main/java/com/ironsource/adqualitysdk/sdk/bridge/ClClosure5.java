/*
 * Script-bridge handler that passes a BannerView and a BannerView.IListener, taken from the first
 * two arguments, to UnityAdsBridge.bindBannerListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.services.banners.BannerView;

import java.util.List;

final class ClClosure5 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure5(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        // This needs at least two arguments in this order; otherwise an index or cast exception is
        // thrown, and the script receives null on success.
        UnityAdsBridge.bindBannerListener((BannerView) args.get(0), (BannerView.IListener) args.get(1));
        return null;
    }
}
