/*
 * Tracks the single age-verify alert in static fields, together with the activity it belongs to
 * and its callback. showAlert replaces the alert when the activity or callback changes. Both
 * outcome handlers clear the shared state before passing the result on, so the next call starts
 * fresh. DialogDismissTask reads and writes the same fields to dismiss and reshow the alert.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class DialogManager {
    public static DialogManager instance;
    public static Action loadingDialog;
    public static AgeVerifyDialog alert;
    public static AgeVerifyDialog.Callback2 callback;

    /**
     * Starts as a reference to null, so activityRef.get() can be called before any alert has been
     * shown.
     */
    public static WeakReference<Activity> activityRef = new WeakReference<Activity>(null);

    /**
     * Creates the instance lazily, checking again under the class lock so that two first callers
     * do not both create one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public void dismissAlert() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
            alert = null;
        }
    }

    /**
     * An existing alert tied to a different activity or listener is cleared and dismissed first;
     * one tied to the same pair is reused and shown again. Any exception while building or showing
     * is printed and swallowed, so callers never see an error.
     */
    public void showAlert(final Activity activity, final AgeVerifyDialog.Callback2 listener) {
        try {
            if (alert != null && (activityRef.get() != activity || callback != listener)) {
                AgeVerifyDialog old = alert;
                alert = null;
                if (old.isShowing()) old.dismiss();
            }
            activityRef = new WeakReference<>(activity);
            this.callback = listener;
            if (alert == null) {
                // The confirm and disagree handlers both reset alert, loadingDialog and
                // activityRef before calling listener. A listener that opens a new alert from
                // inside its callback therefore starts from empty state.
                alert = AgeVerifyDialog.create(activity, listener).setConfirmListener(new AgeVerifyDialog.Callback2() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        loadingDialog = null;
                        alert = null;
                        activityRef = new WeakReference<>(null);
                        if (listener != null) listener.onSuccess(result);
                    }
                }).setDisagreeListener(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog = null;
                        alert = null;
                        activityRef = new WeakReference<>(null);
                        if (listener != null) listener.onCancel();
                    }
                });
            }

            alert.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
