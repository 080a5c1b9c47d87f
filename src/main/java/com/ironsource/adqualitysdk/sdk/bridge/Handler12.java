/*
 * Wraps the MBridgeIds from index 0 in a one-element array and passes it to
 * CampaignParams.dispatch, together with the current millisecond time truncated to int. The result
 * is cast to String.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.List;

final class Handler12 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler12(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        return (String) CampaignBridge.CampaignParams.dispatch(new Object[]{(MBridgeIds) args.get(0)}, -1994118996, 1994119005, (int) System.currentTimeMillis());
    }
}
