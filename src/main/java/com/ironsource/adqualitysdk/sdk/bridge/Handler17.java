/*
 * Casts argument 0 to RewardInfo and returns what CampaignParams.access$10500 gives for it; a
 * wrong type throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.RewardInfo;

import java.util.List;

final class Handler17 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler17(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$10500((RewardInfo) args.get(0));
    }
}
