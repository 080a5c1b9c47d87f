/*
 * Resets the calling activity on the UI thread after a failed bind. A BindOhtersActivity also logs
 * out its current platform, and for it or a PhoneActivity the shared lastClickTime is set to 0 and
 * the progress layout is hidden. Any other activity type is left unchanged.
 */
package com.privirix.qcsdk.support;

import android.view.View;

import com.privirix.qcsdk.abroad.activity.BindOhtersActivity;
import com.privirix.qcsdk.abroad.activity.PhoneActivity;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

public class HideLoadingTask implements Runnable {

    public final BindResultCallback bindResultCallback;

    public HideLoadingTask(BindResultCallback bindResultCallback) {
        this.bindResultCallback = bindResultCallback;
    }

    @Override
    public void run() {
        if (this.bindResultCallback.activity instanceof BindOhtersActivity) {
            ((BindOhtersActivity)this.bindResultCallback.activity).logoutCurrentPlatform();
            QCBaseActivity.lastClickTime = 0L;
            ((BindOhtersActivity)this.bindResultCallback.activity).progressLayout.setVisibility(View.GONE);
        } else if (this.bindResultCallback.activity instanceof PhoneActivity) {
            QCBaseActivity.lastClickTime = 0L;
            ((PhoneActivity) this.bindResultCallback.activity).progressLayout.setVisibility(View.GONE);
        }
    }
}
