/*
 * Exposes the static PresageClassResolver.presageInstance() to scripts. The arguments and context
 * are ignored, and the result is returned as is.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CfClosure5 implements ScriptBridge.FunctionHandler {
    private PresageClassResolver resolver;
    CfClosure5(PresageClassResolver owner) {
        resolver = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return PresageClassResolver.presageInstance();
    }
}
