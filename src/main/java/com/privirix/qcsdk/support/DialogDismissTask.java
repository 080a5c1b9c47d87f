/*
 * Dismisses DialogManager's shared loading dialog and age-verify alert. If an alert was showing,
 * it then shows the alert again on the remembered activity with the remembered callback, so the
 * alert survives a dismiss cycle while that activity lives.
 */
package com.privirix.qcsdk.support;

import static com.privirix.qcsdk.support.DialogManager.activityRef;
import static com.privirix.qcsdk.support.DialogManager.alert;
import static com.privirix.qcsdk.support.DialogManager.callback;
import static com.privirix.qcsdk.support.DialogManager.loadingDialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class DialogDismissTask implements Runnable {
    @Override
    public void run() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
            alert = null;

            // show the alert again on the same activity if it is still alive
            WeakReference<Activity> ref = activityRef;
            // The alert is shown again only when the remembered activity is still reachable, not
            // finishing and not destroyed; otherwise it stays dismissed.
            if (ref == null) return;
            final Activity activity = ref.get();
            if (activity == null ||
                    activity.isFinishing() ||
                    activity.isDestroyed()) {
                return;
            }

            // alert was cleared above, so showAlert builds a new dialog instead of reusing the
            // dismissed one.
            DialogManager.getInstance().showAlert(activity, callback);
        }
    }
}
