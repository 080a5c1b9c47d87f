package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class AdInfoProvider implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("AdInfoProvider.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("AdInfoProvider.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("AdInfoProvider.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("AdInfoProvider.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("AdInfoProvider.getVersion: not resolvable");
    }
}
