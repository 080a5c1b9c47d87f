/*
 * Casts argument 0 to CampaignEx and returns the value of CampaignParams.access$10000 for it; a
 * wrong type fails with ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler4 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler4(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$10000((CampaignEx) args.get(0));
    }
}
