/*
 * Script-bridge handler that passes its first argument, cast to IUnityAdsListener, to
 * UnityAdsBridge.access$9500.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.ads.IUnityAdsListener;

import java.util.List;

final class ClClosure8 implements ScriptBridge.FunctionHandler {
    private UnityAdsBridge outer;

    ClClosure8(UnityAdsBridge outer) {
        this.outer = outer;
    }

    @Override
    public final Object call(List<Object> args, CallContext callContext) {
        UnityAdsBridge.access$9500((IUnityAdsListener) args.get(0));
        // The helper's effect is the whole point here, so the script always receives null from
        // this call.
        return null;
    }
}
