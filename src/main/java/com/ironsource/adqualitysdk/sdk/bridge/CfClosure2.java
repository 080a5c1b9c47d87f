/*
 * Script-callable handler that casts its first two arguments to a PresageInterstitial and its
 * callback and passes both to PresageClassResolver.bindInterstitialCallback, returning null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.List;

final class CfClosure2 implements ScriptBridge.FunctionHandler {
    private PresageClassResolver resolver;
    CfClosure2(PresageClassResolver owner) {
        resolver = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        // A list with fewer than two entries throws IndexOutOfBoundsException before any binding
        // happens.
        PresageClassResolver.bindInterstitialCallback((PresageInterstitial) args.get(0), (PresageInterstitialCallback) args.get(1));
        return null;
    }
}
