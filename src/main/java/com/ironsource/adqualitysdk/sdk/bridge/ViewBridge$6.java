package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ViewBridge$6 implements VideoPlayer.VideoPlayerListener {
    private ViewBridge viewBridge;
    final VideoPlayer.VideoPlayerListener val$listener;

    ViewBridge$6(ViewBridge viewBridge, VideoPlayer.VideoPlayerListener videoPlayerListener) {
        this.viewBridge = viewBridge;
        this.val$listener = videoPlayerListener;
    }

    @Override
    public final void onVideoEvent(VideoPlayer videoPlayer, MediaPlayer mediaPlayer) {
        ThreadDispatcher.runOnWorkerThread(new ViewBridge$6$4(this, videoPlayer, mediaPlayer));
    }
}
