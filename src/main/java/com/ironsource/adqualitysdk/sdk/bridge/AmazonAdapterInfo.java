package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class AmazonAdapterInfo implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("AmazonAdapterInfo.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("AmazonAdapterInfo.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("AmazonAdapterInfo.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("AmazonAdapterInfo.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("AmazonAdapterInfo.getVersion: not resolvable");
    }
}
