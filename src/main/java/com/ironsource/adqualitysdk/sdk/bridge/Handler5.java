/*
 * Wraps the CampaignEx at index 0 in a one-element array and passes it to CampaignParams.dispatch
 * with the truncated current time. A non-String result throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class Handler5 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler5(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return (String) CampaignBridge.CampaignParams.dispatch(new Object[]{(CampaignEx) args.get(0)}, 1367211904, -1367211903, (int) System.currentTimeMillis());
    }
}
