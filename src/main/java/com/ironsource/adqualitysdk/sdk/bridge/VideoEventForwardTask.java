package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class VideoEventForwardTask extends BridgeResult {
    private VideoEventForwarder outer;
    private VideoPlayer videoPlayer;
    private MediaPlayer mediaPlayer;

    VideoEventForwardTask(VideoEventForwarder videoEventForwarder, VideoPlayer videoPlayer, MediaPlayer mediaPlayer) {
        this.outer = videoEventForwarder;
        this.videoPlayer = videoPlayer;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void execute() {
        this.outer.listener.onVideoEvent(this.videoPlayer, this.mediaPlayer);
    }
}
