package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

// Stands in for the ad-quality library's lost network script bridge that TapjoyLookup.getConfig() builds: its name,
// classes and functions come from the lost strings, so each says it is not resolvable.
public class TapjoyScriptBridge extends ScriptBridge {
    public TapjoyScriptBridge(String tag) {
        super(tag);
    }

    @Override
    final String getName() {
        throw new UnsupportedOperationException("TapjoyScriptBridge.getName: not resolvable");
    }

    @Override
    final Class resolveClass(String className) {
        throw new UnsupportedOperationException("TapjoyScriptBridge.resolveClass: not resolvable: " + className);
    }

    @Override
    final Map<String, FunctionHandler> createFunctions() {
        throw new UnsupportedOperationException("TapjoyScriptBridge.createFunctions: not resolvable");
    }
}
