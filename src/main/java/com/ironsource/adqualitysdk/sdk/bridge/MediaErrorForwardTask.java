/*
 * Holds a media player error (source, player and the what and extra codes) captured at
 * construction. When execute runs, it passes them unchanged to the listener held by the
 * MediaErrorForwarder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MediaErrorForwardTask extends BridgeResult {
    private MediaErrorForwarder outer;
    private MediaErrorSource errorSource;
    private MediaPlayer mediaPlayer;
    private int what;
    private int extra;

    MediaErrorForwardTask(MediaErrorForwarder mediaErrorForwarder, MediaErrorSource mediaErrorSource, MediaPlayer mediaPlayer, int i, int i2) {
        this.outer = mediaErrorForwarder;
        this.errorSource = mediaErrorSource;
        this.mediaPlayer = mediaPlayer;
        this.what = i;
        this.extra = i2;
    }

    @Override
    public final void execute() {
        // The listener is read from the forwarder when execute runs, not when the task is built.
        this.outer.listener.onError(this.errorSource, this.mediaPlayer, this.what, this.extra);
    }
}
