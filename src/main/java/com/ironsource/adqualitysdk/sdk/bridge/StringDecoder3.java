package com.ironsource.adqualitysdk.sdk.bridge;

// Holds the two Providers that CheckRegistry lists for one network; their classes and strings were lost.
public final class StringDecoder3 {
    private StringDecoder3() {
    }

    public static final class LabelDecoder implements Provider {
        @Override
        public final AdPairs.AdPair getPair() {
            throw new UnsupportedOperationException("LabelDecoder.getPair: not resolvable");
        }

        @Override
        public final String getClassName() {
            throw new UnsupportedOperationException("LabelDecoder.getClassName: not resolvable");
        }

        @Override
        public final ScriptBridge getConfig() {
            throw new UnsupportedOperationException("LabelDecoder.getConfig: not resolvable");
        }

        @Override
        public final Class initialize() {
            throw new UnsupportedOperationException("LabelDecoder.initialize: not resolvable");
        }

        @Override
        public final String getVersion() {
            throw new UnsupportedOperationException("LabelDecoder.getVersion: not resolvable");
        }
    }

    public static final class TitleDecoder implements Provider {
        @Override
        public final AdPairs.AdPair getPair() {
            throw new UnsupportedOperationException("TitleDecoder.getPair: not resolvable");
        }

        @Override
        public final String getClassName() {
            throw new UnsupportedOperationException("TitleDecoder.getClassName: not resolvable");
        }

        @Override
        public final ScriptBridge getConfig() {
            throw new UnsupportedOperationException("TitleDecoder.getConfig: not resolvable");
        }

        @Override
        public final Class initialize() {
            throw new UnsupportedOperationException("TitleDecoder.initialize: not resolvable");
        }

        @Override
        public final String getVersion() {
            throw new UnsupportedOperationException("TitleDecoder.getVersion: not resolvable");
        }
    }
}
