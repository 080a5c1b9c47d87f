package com.ironsource.adqualitysdk.sdk.bridge;

// A pair of strings that a Provider or a redirect request carries. How the original joined and normalised the
// parts is lost with the decoded strings, so those members say so.
public class AdPairs {
    final String first;
    final String second;

    AdPairs(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void invalidate() {
        throw new UnsupportedOperationException("AdPairs.invalidate: not resolvable");
    }

    public String assemble() {
        throw new UnsupportedOperationException("AdPairs.assemble: not resolvable");
    }

    public String assembleNormalized() {
        throw new UnsupportedOperationException("AdPairs.assembleNormalized: not resolvable");
    }

    public static String getPart1(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException("AdPairs.getPart1: not resolvable");
    }

    public String getPart3() {
        throw new UnsupportedOperationException("AdPairs.getPart3: not resolvable");
    }

    public static class AdPair extends AdPairs {
        public AdPair(String first, String second) {
            super(first, second);
        }
    }

    public static class ReflectiveDecoderB extends AdPairs {
        public ReflectiveDecoderB(String first, String second) {
            super(first, second);
        }
    }
}
