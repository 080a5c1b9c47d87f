package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class ChartboostAdapterInfo implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("ChartboostAdapterInfo.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("ChartboostAdapterInfo.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("ChartboostAdapterInfo.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("ChartboostAdapterInfo.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("ChartboostAdapterInfo.getVersion: not resolvable");
    }
}
