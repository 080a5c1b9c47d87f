package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import java.util.Map;

// Stands in for the ad-quality library's lost MBridge/Mintegral bridges (DeviceInfoProbes builds both). The readers
// that Handler1-27 call take MBridge objects through names the lost strings held, so each says it is not resolvable.
public class CampaignBridge {
    public static class CampaignParams extends ScriptBridge {
        public CampaignParams(String tag) {
            super(tag);
        }

        @Override
        final String getName() {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.getName: not resolvable");
        }

        @Override
        final Class resolveClass(String className) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.resolveClass: not resolvable: " + className);
        }

        @Override
        final Map<String, FunctionHandler> createFunctions() {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.createFunctions: not resolvable");
        }

        static Object access$10000(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10000: not resolvable");
        }

        static Object access$10100(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10100: not resolvable");
        }

        static Object access$10200(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10200: not resolvable");
        }

        static Object access$10300(MBridgeIds p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10300: not resolvable");
        }

        static Object access$10400(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10400: not resolvable");
        }

        static Object access$10500(RewardInfo p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10500: not resolvable");
        }

        static Object access$10600(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10600: not resolvable");
        }

        static Object bindBannerAdListener(MBBannerView p0, BannerAdListener p1) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.bindBannerAdListener: not resolvable");
        }

        static Object access$10800(RewardInfo p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10800: not resolvable");
        }

        static Object access$10900() {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$10900: not resolvable");
        }

        static Object access$11000(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$11000: not resolvable");
        }

        static Object access$11100(RewardInfo p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$11100: not resolvable");
        }

        static Object access$11200(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$11200: not resolvable");
        }

        static Object access$9200(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9200: not resolvable");
        }

        static Object access$9300(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9300: not resolvable");
        }

        static Object access$9400(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9400: not resolvable");
        }

        static Object access$9500(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9500: not resolvable");
        }

        static Object access$9600(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9600: not resolvable");
        }

        static Object access$9700(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9700: not resolvable");
        }

        static Object access$9800(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9800: not resolvable");
        }

        static Object access$9900(CampaignEx p0) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.access$9900: not resolvable");
        }

        static Object dispatch(Object[] args, int first, int second, int hash) {
            throw new UnsupportedOperationException("CampaignBridge.CampaignParams.dispatch: not resolvable");
        }
    }

    public static class ClassResolver extends ScriptBridge {
        public ClassResolver(String tag) {
            super(tag);
        }

        @Override
        final String getName() {
            throw new UnsupportedOperationException("CampaignBridge.ClassResolver.getName: not resolvable");
        }

        @Override
        final Class resolveClass(String className) {
            throw new UnsupportedOperationException("CampaignBridge.ClassResolver.resolveClass: not resolvable: " + className);
        }

        @Override
        final Map<String, FunctionHandler> createFunctions() {
            throw new UnsupportedOperationException("CampaignBridge.ClassResolver.createFunctions: not resolvable");
        }
    }
}
