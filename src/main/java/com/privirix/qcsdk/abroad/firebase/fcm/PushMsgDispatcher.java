/*
 * Holds the app's IPushMessageCallback in a static field so FCM code can report results without a
 * reference to the caller. init replaces the held callback, and the getter never returns null.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.os.Bundle;

public class PushMsgDispatcher {

    /**
     * Null until init runs; getSDKPushMessageCallback fills it with a no-op if it is still null.
     */
    private static IPushMessageCallback sSDKPushMessageCallback;

    /**
     * 设置回调处理，通过QCSDKPushDelegate.setPushMessageCallback(IPushMessageCallback pushMessageCallback)设置的回调
     */
    public static void init(IPushMessageCallback iPushMessageCallback) {
        sSDKPushMessageCallback = iPushMessageCallback;
    }

    /**
     * 回调处理，通过QCSDKPushDelegate.setPushMessageCallback(IPushMessageCallback pushMessageCallback)设置的回调
     */
    public static IPushMessageCallback getSDKPushMessageCallback() {
        // Lazily installs a callback whose methods do nothing, so results reported before any init
        // are dropped; a later init replaces it.
        if (sSDKPushMessageCallback == null) {
            sSDKPushMessageCallback = new IPushMessageCallback() {

                @Override
                public void handleMessage(Bundle bundle) {

                }

                @Override
                public void onNotifyMessageDismiss(Bundle bundle) {

                }

                @Override
                public void setTagResult(String tag, boolean isSuccess) {

                }

                @Override
                public void deleteTagResult(String tag, boolean isSuccess) {

                }
            };
        }
        return sSDKPushMessageCallback;
    }
}
