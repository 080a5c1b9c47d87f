/*
 * Adds no members; it only re-exposes EventCallback2 under this type.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface AdQualityLogSink extends EventCallback2 {
}
