package com.ironsource.adqualitysdk.sdk.bridge;

// State of the two-table string decoder (method-cache ids -136785610, -1688292135, -2085831577, 708618042): its index
// and current symbol, one class for every copy of that template.
public final class SymbolToken {
    public int index;
    public char value;
}
