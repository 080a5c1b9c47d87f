/*
 * Packs the CampaignEx at index 0 into an array and calls CampaignParams.dispatch with it and the
 * truncated current time. The returned value is cast to String before returning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler15 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler15(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return (String) CampaignBridge.CampaignParams.dispatch(new Object[]{(CampaignEx) args.get(0)}, 1003377025, -1003377022, (int) System.currentTimeMillis());
    }
}
