package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.RegisterActivity;

/** After a successful register: closes the register screen with the new account and logs that account in, or binds it to the current user when the register was a bind. */
public class LoginSuccessRunnable implements Runnable {
    public final AccountManager.LoginCallback loginCallback;

    public LoginSuccessRunnable(AccountManager.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        AccountInfo info = loginCallback.info;
        if (loginCallback.activity instanceof RegisterActivity) {
            ((RegisterActivity) loginCallback.activity).onRegisterSuccess(info.account, info.password);
        }
        if (info.isBind) {
            AccountManager.instance.bindAccount(loginCallback.activity, loginCallback.mode, info.account, info.password);
            return;
        }
        info.loginType = AccountInfo.AccountType.Normal;
        info.previousLoginType = info.loginType;
        info.rememberPassword = true;
        info.autoLogin = true;
        AccountLoginManager.instance.login(loginCallback.activity, info, false, false);
    }
}
