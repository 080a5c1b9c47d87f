package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MediaErrorForwarder implements MediaErrorSource.ErrorListener {
    private ViewBridge viewBridge;
    final MediaErrorSource.ErrorListener listener;

    MediaErrorForwarder(ViewBridge viewBridge, MediaErrorSource.ErrorListener errorListener) {
        this.viewBridge = viewBridge;
        this.listener = errorListener;
    }

    @Override
    public final boolean onError(MediaErrorSource mediaErrorSource, MediaPlayer mediaPlayer, int i, int i2) {
        ThreadDispatcher.runOnWorkerThread(new MediaErrorForwardTask(this, mediaErrorSource, mediaPlayer, i, i2));
        return false;
    }
}
