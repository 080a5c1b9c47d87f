/*
 * Reports an account-info timeout on the UI thread, using the flags of the AccountInfoCallback
 * that received it. A guest login gets a login prompt, other cases get a connection-timeout
 * message box, and a login with notifyOnFail also calls onLoginFail.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class TimeoutMessageTask implements Runnable {

    public final AccountInfoCallback accountInfoCallback;

    public TimeoutMessageTask(AccountInfoCallback accountInfoCallback) {
        this.accountInfoCallback = accountInfoCallback;
    }

    @Override
    public void run() {
        if (this.accountInfoCallback.isLogin && this.accountInfoCallback.isGuest) {
            String errMessage = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
            // Unlike the guest prompts in AccountInfoCallback, this call passes false as the third
            // argument.
            AccountLoginManager.instance.showLoginPromptOnThread(this.accountInfoCallback.activity, errMessage, false);
        } else {
            // Message-box mode 1 is used only for a login while SdkConfig.adEnabled is set.
            if (this.accountInfoCallback.isLogin && SdkConfig.adEnabled) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), 1, this.accountInfoCallback.activity);
            } else {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), this.accountInfoCallback.activity);
            }

            if (this.accountInfoCallback.isLogin && this.accountInfoCallback.notifyOnFail) {
                CallbackRegistry.getCallback().onLoginFail();
            }
        }
    }
}
