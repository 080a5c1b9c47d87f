/*
 * Mutable holder of an int value and a char in public fields, with no behavior.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharToken {
    public int value;
    public char ch;
}
