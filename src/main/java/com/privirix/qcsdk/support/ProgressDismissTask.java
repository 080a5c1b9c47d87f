/*
 * Hides the progress indicator after a failed bind from BindCallback, but only when the activity
 * is a QCBaseActivity; any other activity is left as it is.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

public class ProgressDismissTask implements Runnable {

    public final BindCallback bindCallback;

    public ProgressDismissTask(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void run() {
        if (this.bindCallback.activity instanceof QCBaseActivity) {
            ((QCBaseActivity)this.bindCallback.activity).hideProgress();
        }
    }
}
