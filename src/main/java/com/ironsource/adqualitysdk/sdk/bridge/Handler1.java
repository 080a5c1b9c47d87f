/*
 * Forwards a script call to CampaignParams.dispatch with the CampaignEx from index 0 packed in a
 * one-element array. The result is cast to String, so any other type throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler1 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler1(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return (String) CampaignBridge.CampaignParams.dispatch(new Object[]{(CampaignEx) args.get(0)}, -732534649, 732534657, (int) System.currentTimeMillis());
    }
}
