/*
 * Script-callable handler that casts its first two arguments to an MBBannerView and a
 * BannerAdListener and passes both to CampaignParams.bindBannerAdListener. It always returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;

import java.util.List;

final class Handler22 implements ScriptBridge.FunctionHandler {
    private CampaignBridge.CampaignParams params;
    Handler22(CampaignBridge.CampaignParams owner) {
        params = owner;
    }
    @Override
    public final Object call(List<Object> args, CallContext context) {
        CampaignBridge.CampaignParams.bindBannerAdListener((MBBannerView) args.get(0), (BannerAdListener) args.get(1));
        return null;
    }
}
