package com.ironsource.adqualitysdk.sdk.bridge;

// Stands in for the ad-quality library's lost state of its keyed string decoder (the template with method-cache ids
// 973370636 and 453271449 in ten classes): a char position and the offset position - 4. decode expands the encoded
// chars with the runtime-loaded class that the first commit lost, so it says it is not resolvable.
public class KeyedDecoder {
    public int position;
    public long offset;

    public static char[] decode(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("KeyedDecoder.decode: not resolvable (key " + key + ", length " + length + ")");
    }
}
