package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

/** Hides the register screen's loading view once the server has answered. */
public class DismissLoadingRunnable implements Runnable {
    public final AccountManager.LoginCallback loginCallback;

    public DismissLoadingRunnable(AccountManager.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        if (loginCallback.activity instanceof QCBaseActivity) {
            ((QCBaseActivity) loginCallback.activity).hideProgress();
        }
    }
}
