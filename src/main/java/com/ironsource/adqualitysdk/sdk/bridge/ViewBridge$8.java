package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ViewBridge$8 implements MediaErrorSource.ErrorListener {
    private ViewBridge viewBridge;
    final MediaErrorSource.ErrorListener val$listener;

    ViewBridge$8(ViewBridge viewBridge, MediaErrorSource.ErrorListener errorListener) {
        this.viewBridge = viewBridge;
        this.val$listener = errorListener;
    }

    @Override
    public final boolean onError(MediaErrorSource mediaErrorSource, MediaPlayer mediaPlayer, int i, int i2) {
        ThreadDispatcher.runOnWorkerThread(new ViewBridge$8$1(this, mediaErrorSource, mediaPlayer, i, i2));
        return false;
    }
}
