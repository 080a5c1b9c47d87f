/*
 * Script handler returning CampaignParams.access$9300 applied to the first argument, cast to
 * CampaignEx. Any further arguments and the context are ignored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler6 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler6(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$9300((CampaignEx) args.get(0));
    }
}
