package com.ironsource.adqualitysdk.sdk.bridge;

// Mutable cursor of the string decoders (index, position, previous/current values, shift, seed).
// The key-stream step prepare/decodeChars lived in the runtime-loaded class that the first commit lost.
public final class CursorState {
    public int index;
    public int position;
    public int current;
    public int previous;
    public int count;
    public int shift;
    public int currentChar;
    public int offset;
    public int seed;
    public int value;
    public int pos;
    public char ch;
    public char last;

}
