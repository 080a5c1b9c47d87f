/*
 * Listener for a bind attempt that hands both outcomes to the UI thread: failure posts
 * ProgressDismissTask to hide the progress view, and success posts BindSuccessTask with the
 * returned AccountInfo.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.util.ActivityUtil;

public class BindCallback implements AccountLoginManager.LoginResultListener {
    public final AccountManager accountManager;
    /**
     * Read by BindSuccessTask; the value 3 selects the email-bind success message.
     */
    public final int bindType;
    public final Activity activity;

    public BindCallback(AccountManager accountManager, int bindType, Activity activity) {
        this.accountManager = accountManager;
        this.bindType = bindType;
        this.activity = activity;
    }

    @Override
    public void onLoginFailed() {
        ActivityUtil.runOnUIThread(new ProgressDismissTask(this));
    }

    @Override
    public void onLoginSucceeded(final AccountInfo accountInfo) {
        ActivityUtil.runOnUIThread(new BindSuccessTask(this, accountInfo));
    }
}
