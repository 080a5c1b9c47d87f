/*
 * Script handler returning CampaignParams.access$10800 applied to the first argument, cast to
 * RewardInfo. Any further arguments and the context are ignored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.RewardInfo;

import java.util.List;

final class Handler20 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler20(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$10800((RewardInfo) args.get(0));
    }
}
