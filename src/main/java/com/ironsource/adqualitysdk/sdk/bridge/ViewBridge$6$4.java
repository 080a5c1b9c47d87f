package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ViewBridge$6$4 extends BridgeResult {
    private ViewBridge$6 outer;
    private VideoPlayer videoPlayer;
    private MediaPlayer mediaPlayer;

    ViewBridge$6$4(ViewBridge$6 viewBridge$6, VideoPlayer videoPlayer, MediaPlayer mediaPlayer) {
        this.outer = viewBridge$6;
        this.videoPlayer = videoPlayer;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void execute() {
        this.outer.val$listener.onVideoEvent(this.videoPlayer, this.mediaPlayer);
    }
}
