/*
 * Holds a mutable pair of start and end indexes as public fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState {
    public int start;
    public int end;
}
