/*
 * Runnable that completes an account bind. It stores the new AccountInfo on AccountManager while
 * holding its lock, shows a success message box, then sends the login JSON to both
 * CallbackRegistry.notifyBindAccountSuccess and the registered QCSDKCallback's
 * onBindAccountSuccess.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class BindAccountTask implements Runnable {
    public BindAccountTask(AccountManager state, AccountInfo info) {
        loginState = state;
        loginInfo = info;
    }

    public final AccountManager loginState;
    public final AccountInfo loginInfo;

    @Override
    public void run() {
        // Only the assignment holds the AccountManager lock; the JSON is built from loginInfo
        // afterwards, outside it.
        synchronized (loginState) {
            loginState.loginInfo = loginInfo;
        }
        ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_bind_email_success), 2, true);
        CallbackRegistry.notifyBindAccountSuccess(loginState.toLoginJson(loginState.loginInfo));
        QCSDKCallback callback = CallbackRegistry.getCallback();
        callback.onBindAccountSuccess(loginState.toLoginJson(loginState.loginInfo));
    }
}
