// Stand-in for the Presage (Ogury) ad SDK's opt-in video ad: an ad service, not rebuilt here.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {

    private PresageOptinVideoCallback callback;

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.callback = callback;
    }
}
