/*
 * Bind listener tied to an activity and to the AccountInfo supplied at construction. Failure posts
 * HideLoadingTask and success posts BindSuccessUiTask, both on the UI thread. BindSuccessUiTask
 * reads account and email from the constructor's AccountInfo field, not from the onLoginSucceeded
 * argument.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.util.ActivityUtil;

public class BindResultCallback implements AccountLoginManager.LoginResultListener {
    public final AccountManager accountManager;
    public final Activity activity;
    public final AccountInfo accountInfo;

    public BindResultCallback(AccountManager accountManager, Activity activity, AccountInfo accountInfo) {
        this.accountManager = accountManager;
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onLoginFailed() {
        ActivityUtil.runOnUIThread(new HideLoadingTask(this));
    }

    @Override
    public void onLoginSucceeded(AccountInfo accountInfo) {
        ActivityUtil.runOnUIThread(new BindSuccessUiTask(this));
    }
}
