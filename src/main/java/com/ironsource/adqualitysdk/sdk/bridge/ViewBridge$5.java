package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ViewBridge$5 implements MediaPlayerView.PlayerListener {
    private ViewBridge viewBridge;
    final MediaPlayerView.PlayerListener val$listener;

    ViewBridge$5(ViewBridge b, MediaPlayerView.PlayerListener playerListener) {
        this.viewBridge = b;
        this.val$listener = playerListener;
    }

    @Override
    public final void onPlayerEvent(final MediaPlayerView mediaPlayerView, final MediaPlayer mediaPlayer) {
        final ViewBridge$5 self = this;
        ThreadDispatcher.runOnWorkerThread(new BridgeResult() {

            @Override
            public final void execute() {
                self.val$listener.onPlayerEvent(mediaPlayerView, mediaPlayer);
            }
        });
    }
}
