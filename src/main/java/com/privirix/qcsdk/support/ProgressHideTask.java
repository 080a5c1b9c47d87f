/*
 * Posted by BindSuccessUiTask for activities other than PhoneActivity; it calls hideProgress when
 * the bind's activity is a QCBaseActivity and does nothing otherwise.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

public class ProgressHideTask implements Runnable {

    public final BindSuccessUiTask bindSuccessUiTask;

    public ProgressHideTask(BindSuccessUiTask bindSuccessUiTask) {
        this.bindSuccessUiTask = bindSuccessUiTask;
    }

    @Override
    public void run() {
        if (this.bindSuccessUiTask.bindResultCallback.activity instanceof QCBaseActivity) {
            ((QCBaseActivity)this.bindSuccessUiTask.bindResultCallback.activity).hideProgress();
        }
    }
}
