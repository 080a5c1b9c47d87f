/*
 * Unlocks the screen on the UI thread after a failed unbind. For a BindOhtersActivity or an
 * UnBindPhoneActivity, it resets the shared QCBaseActivity.lastClickTime to 0 and hides that
 * activity's progress layout. Other activity types are left unchanged.
 */
package com.privirix.qcsdk.support;

import android.view.View;

import com.privirix.qcsdk.abroad.activity.BindOhtersActivity;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.abroad.activity.UnBindPhoneActivity;

public class UnbindUiTask implements Runnable {

    public final UnbindCallback unbindCallback;

    public UnbindUiTask(UnbindCallback unbindCallback) {
        this.unbindCallback = unbindCallback;
    }

    @Override
    public void run() {
        if (this.unbindCallback.activity instanceof BindOhtersActivity) {
            QCBaseActivity.lastClickTime = 0L;
            ((BindOhtersActivity)this.unbindCallback.activity).progressLayout.setVisibility(View.GONE);
        } else if (this.unbindCallback.activity instanceof UnBindPhoneActivity) {
            QCBaseActivity.lastClickTime = 0L;
            ((UnBindPhoneActivity) this.unbindCallback.activity).progressLayout.setVisibility(View.GONE);
        }
    }
}
