/*
 * Returns CampaignParams.access$10900() directly. The argument list and context are not read, so
 * any arguments, or none, are accepted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class Handler3 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler3(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return CampaignBridge.CampaignParams.access$10900();
    }
}
