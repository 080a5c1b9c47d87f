/*
 * Runnable that reports a failed login to the activity it was built with, calling onLoginFailed
 * only when that activity is a QCBaseActivity; any other activity is left untouched.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

public class ActivityFinishTask implements Runnable {
    public ActivityFinishTask(GoogleLoginManager client, Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public void run() {
        if (activity instanceof QCBaseActivity) {
            QCBaseActivity act = (QCBaseActivity) activity;
            act.onLoginFailed();
        }
    }
}
