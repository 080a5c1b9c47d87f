package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

// Stands in for the ad-quality library's lost network script bridge that InneractiveInfo.getConfig() builds: its name,
// classes and functions come from the lost strings, so each says it is not resolvable.
public class CodeDescriptor extends ScriptBridge {
    public CodeDescriptor(String tag) {
        super(tag);
    }

    @Override
    final String getName() {
        throw new UnsupportedOperationException("CodeDescriptor.getName: not resolvable");
    }

    @Override
    final Class resolveClass(String className) {
        throw new UnsupportedOperationException("CodeDescriptor.resolveClass: not resolvable: " + className);
    }

    @Override
    final Map<String, FunctionHandler> createFunctions() {
        throw new UnsupportedOperationException("CodeDescriptor.createFunctions: not resolvable");
    }
}
