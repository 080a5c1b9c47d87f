package com.ironsource.adqualitysdk.sdk.bridge;

// Stands in for the ad-quality library's lost statement base: a statement runs in a scope, and its result carries the
// break (flag A), continue (flag B) and return (flag C) marks that ValueHolder holds.
public abstract class BaseStringDecoder2 {
    public abstract ValueHolder run(BridgeCallback scope, BridgeContext context);
}
