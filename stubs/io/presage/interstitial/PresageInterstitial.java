// Stand-in for the Presage (Ogury) ad SDK's interstitial ad: an ad service, not rebuilt here.
package io.presage.interstitial;

public class PresageInterstitial {

    private PresageInterstitialCallback callback;

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }
}
