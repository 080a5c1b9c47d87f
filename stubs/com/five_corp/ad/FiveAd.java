// Stand-in for the Five ad SDK (version 0.0.0: no real SDK): an ad service, not rebuilt here.
package com.five_corp.ad;

public class FiveAd {

    private static final FiveAd SINGLETON = new FiveAd();

    public static String getSdkSemanticVersion() {
        return "0.0.0";
    }

    public static FiveAd getSingleton() {
        return SINGLETON;
    }
}
