package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class VideoEventForwarder implements VideoPlayer.VideoPlayerListener {
    private ViewBridge viewBridge;
    final VideoPlayer.VideoPlayerListener listener;

    VideoEventForwarder(ViewBridge viewBridge, VideoPlayer.VideoPlayerListener videoPlayerListener) {
        this.viewBridge = viewBridge;
        this.listener = videoPlayerListener;
    }

    @Override
    public final void onVideoEvent(VideoPlayer videoPlayer, MediaPlayer mediaPlayer) {
        ThreadDispatcher.runOnWorkerThread(new VideoEventForwardTask(this, videoPlayer, mediaPlayer));
    }
}
