package com.ironsource.adqualitysdk.sdk;

// The library's public entry class; the tree uses only its class literal (ReflectiveLookup).
public final class IronSourceAdQuality {
    private IronSourceAdQuality() {
    }
}
