/*
 * Casts argument 0 to MBridgeIds and returns the value of CampaignParams.access$10300 for it; a
 * wrong type fails with ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.List;

final class Handler14 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler14(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$10300((MBridgeIds) args.get(0));
    }
}
