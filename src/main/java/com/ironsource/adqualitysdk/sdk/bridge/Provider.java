package com.ironsource.adqualitysdk.sdk.bridge;

// An ad network that the library can watch: its SDK class, a version string, the script bridge that watches it,
// and a pair of strings. CheckRegistry asks for the class name and loads the class to see whether the SDK is there.
public interface Provider {
    AdPairs.AdPair getPair();

    String getClassName();

    ScriptBridge getConfig();

    Class initialize();

    String getVersion();
}
