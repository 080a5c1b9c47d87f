/*
 * Shows the outcome of a timed-out login on the UI thread. It already runs there, so it passes
 * false to showLoginPromptOnThread for guests. Non-guests get the timeout box and, if notifyOnFail
 * is set, the host's onLoginFail.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class LoginTimeoutTask implements Runnable {
    public final LoginCallback loginCallback;

    public LoginTimeoutTask(LoginCallback callback)
    {
        loginCallback = callback;
    }

    @Override
    public void run() {
        if(loginCallback.isGuest) {
            loginCallback.accountLoginManager.showLoginPromptOnThread(loginCallback.activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), false);
        }
        else
        {
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), loginCallback.activity);
            if(loginCallback.notifyOnFail){
                CallbackRegistry.getCallback().onLoginFail();
            }
        }
    }
}
