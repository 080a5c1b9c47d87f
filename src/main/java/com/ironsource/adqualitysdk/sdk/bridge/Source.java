package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

// Stands in for the ad-quality library's lost network script bridge that IntArrayStringDecoder2.getConfig() builds: its name,
// classes and functions come from the lost strings, so each says it is not resolvable.
public class Source extends ScriptBridge {
    public Source(String tag) {
        super(tag);
    }

    @Override
    final String getName() {
        throw new UnsupportedOperationException("Source.getName: not resolvable");
    }

    @Override
    final Class resolveClass(String className) {
        throw new UnsupportedOperationException("Source.resolveClass: not resolvable: " + className);
    }

    @Override
    final Map<String, FunctionHandler> createFunctions() {
        throw new UnsupportedOperationException("Source.createFunctions: not resolvable");
    }
}
