package com.ironsource.adqualitysdk.sdk.bridge;

// Stands in for the ad-quality library's lost state of its block string decoder (the 16-round Feistel template with
// method-cache ids -525958063, 1325657408 and 1483138216 in 22 classes): the block index and the block's two halves.
// Its key schedule and round function come from the runtime-loaded class that the first commit lost.
public class CipherState {
    public int index;
    public int left;
    public int right;

    public static void expandKey(int[] keys) {
        throw new UnsupportedOperationException("CipherState.expandKey: not resolvable");
    }

    public static int mix(int half) {
        throw new UnsupportedOperationException("CipherState.mix: not resolvable");
    }
}
