// Stand-in for the maio ad SDK (version 0.0.0: no real SDK): an ad service, not rebuilt here.
package jp.maio.sdk.android;

public class MaioAds {

    private static MaioAdsListenerInterface listener;

    public static String getSdkVersion() {
        return "0.0.0";
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
