package com.ironsource.adqualitysdk.sdk.bridge;

// Cursor of the two-table string decoders: the position and the current symbol and key value.
public final class SymbolToken {
    public int index;
    public char symbol;
    public char value;
}
