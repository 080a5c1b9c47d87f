package com.ironsource.adqualitysdk.sdk.bridge;

// A Provider of CheckRegistry whose network, class and strings were lost with the decoded strings.
public final class SlotProvider implements Provider {
    @Override
    public final AdPairs.AdPair getPair() {
        throw new UnsupportedOperationException("SlotProvider.getPair: not resolvable");
    }

    @Override
    public final String getClassName() {
        throw new UnsupportedOperationException("SlotProvider.getClassName: not resolvable");
    }

    @Override
    public final ScriptBridge getConfig() {
        throw new UnsupportedOperationException("SlotProvider.getConfig: not resolvable");
    }

    @Override
    public final Class initialize() {
        throw new UnsupportedOperationException("SlotProvider.initialize: not resolvable");
    }

    @Override
    public final String getVersion() {
        throw new UnsupportedOperationException("SlotProvider.getVersion: not resolvable");
    }

    // The second Provider that CheckRegistry lists for the same network.
    public static final class SlotInfo implements Provider {
        @Override
        public final AdPairs.AdPair getPair() {
            throw new UnsupportedOperationException("SlotInfo.getPair: not resolvable");
        }

        @Override
        public final String getClassName() {
            throw new UnsupportedOperationException("SlotInfo.getClassName: not resolvable");
        }

        @Override
        public final ScriptBridge getConfig() {
            throw new UnsupportedOperationException("SlotInfo.getConfig: not resolvable");
        }

        @Override
        public final Class initialize() {
            throw new UnsupportedOperationException("SlotInfo.initialize: not resolvable");
        }

        @Override
        public final String getVersion() {
            throw new UnsupportedOperationException("SlotInfo.getVersion: not resolvable");
        }
    }
}
