// Stand-in for the Presage (Ogury) ad SDK: an ad service, not rebuilt here.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
