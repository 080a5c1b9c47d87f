package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class BundleProvider implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("BundleProvider.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("BundleProvider.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("BundleProvider.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("BundleProvider.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("BundleProvider.getVersion: not resolvable");
    }
}
