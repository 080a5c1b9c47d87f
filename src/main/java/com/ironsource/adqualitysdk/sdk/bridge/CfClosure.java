/*
 * Script-callable handler that casts its first two arguments to a PresageOptinVideo and a
 * PresageOptinVideoCallback and hands both to PresageClassResolver.bindOptinVideoCallback. It
 * always returns null, and the call context is ignored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.List;

final class CfClosure implements ScriptBridge.FunctionHandler {
    private PresageClassResolver resolver;
    CfClosure(PresageClassResolver owner) {
        resolver = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        // The argument order is fixed. Index 0 is the video and index 1 is the callback, and a
        // mismatched type throws ClassCastException.
        PresageClassResolver.bindOptinVideoCallback((PresageOptinVideo) args.get(0), (PresageOptinVideoCallback) args.get(1));
        return null;
    }
}
