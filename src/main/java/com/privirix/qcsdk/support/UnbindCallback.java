package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.util.ActivityUtil;

public class UnbindCallback implements AccountAction {
    public final AccountManager accountManager;
    public final Activity activity;
    public final AccountType accountType;

    public UnbindCallback(AccountManager accountManager, Activity activity, AccountType accountType) {
        this.accountManager = accountManager;
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void onUnbindSuccess() {
        ActivityUtil.runOnUIThread(new UnbindUiTask(this));
    }
}
