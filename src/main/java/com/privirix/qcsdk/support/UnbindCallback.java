/*
 * Unbind action listener that holds the activity and account type of an unbind; on failure it
 * posts UnbindUiTask to the UI thread to unlock that activity.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.util.ActivityUtil;

public class UnbindCallback implements AccountLoginManager.AccountAction {
    public final AccountManager accountManager;
    public final Activity activity;
    public final AccountInfo.AccountType accountType;

    public UnbindCallback(AccountManager accountManager, Activity activity, AccountInfo.AccountType accountType) {
        this.accountManager = accountManager;
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void onUnbindFailed() {
        ActivityUtil.runOnUIThread(new UnbindUiTask(this));
    }
}
