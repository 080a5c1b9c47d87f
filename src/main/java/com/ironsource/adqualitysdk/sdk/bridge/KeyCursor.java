package com.ironsource.adqualitysdk.sdk.bridge;

// Cursor of ReflectConfig's string decoder.
public final class KeyCursor {
    public int index;
    public int current;
    public int previous;
    public int counter;
}
