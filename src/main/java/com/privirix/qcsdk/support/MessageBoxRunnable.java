/*
 * Defers a prompt so it can be posted as a Runnable: run passes the captured activity, message,
 * cancelable flag and dismiss action to the owning AccountLoginManager's showPromptWithAction.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

public class MessageBoxRunnable implements Runnable {
    public final Activity activity;
    public final boolean cancelable;
    public final String message;
    public final AccountLoginManager owner;
    public final Runnable onDismiss;

    public MessageBoxRunnable(AccountLoginManager owner, Activity activity, String message, boolean cancelable, Runnable onDismiss) {
        this.owner = owner;
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
    }

    public void run() {
        owner.showPromptWithAction(activity, message, cancelable, onDismiss);
    }
}
