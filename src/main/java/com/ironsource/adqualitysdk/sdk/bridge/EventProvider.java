package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class EventProvider implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("EventProvider.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("EventProvider.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("EventProvider.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("EventProvider.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("EventProvider.getVersion: not resolvable");
    }
}
