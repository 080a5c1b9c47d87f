/*
 * Wraps a PlayerListener so that each player event is delivered to it again on the worker thread.
 * onPlayerEvent returns before the wrapped listener has run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PlayerEventForwarder implements MediaPlayerView.PlayerListener {
    private ViewBridge viewBridge;
    final MediaPlayerView.PlayerListener listener;

    PlayerEventForwarder(ViewBridge b, MediaPlayerView.PlayerListener playerListener) {
        this.viewBridge = b;
        this.listener = playerListener;
    }

    @Override
    public final void onPlayerEvent(final MediaPlayerView mediaPlayerView, final MediaPlayer mediaPlayer) {
        final PlayerEventForwarder self = this;
        // The anonymous task captures the view and player references as final locals, so the
        // wrapped listener receives the same objects later.
        ThreadDispatcher.runOnWorkerThread(new BridgeResult() {

            @Override
            public final void execute() {
                self.listener.onPlayerEvent(mediaPlayerView, mediaPlayer);
            }
        });
    }
}
