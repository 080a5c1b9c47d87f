package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Internal Class.
 */
public abstract class AbstractSdkComponent extends BridgeResult {
}
