/*
 * Lets scripts call CampaignParams.access$9400 on a CampaignEx taken from the first argument. Its
 * result is returned unchanged, and the context goes unused.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler16 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler16(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$9400((CampaignEx) args.get(0));
    }
}
