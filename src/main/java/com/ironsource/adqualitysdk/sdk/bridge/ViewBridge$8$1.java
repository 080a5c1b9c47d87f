package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ViewBridge$8$1 extends BridgeResult {
    private ViewBridge$8 outer;
    private MediaErrorSource errorSource;
    private MediaPlayer mediaPlayer;
    private int what;
    private int extra;

    ViewBridge$8$1(ViewBridge$8 viewBridge$8, MediaErrorSource mediaErrorSource, MediaPlayer mediaPlayer, int i, int i2) {
        this.outer = viewBridge$8;
        this.errorSource = mediaErrorSource;
        this.mediaPlayer = mediaPlayer;
        this.what = i;
        this.extra = i2;
    }

    @Override
    public final void execute() {
        this.outer.val$listener.onError(this.errorSource, this.mediaPlayer, this.what, this.extra);
    }
}
