/*
 * Finishes an account-registration request for AccountLoginManager. Both outcomes first post
 * DismissLoadingRunnable for the login callback to the UI thread. After that, an error or a
 * refused reply shows a localized message box. A JSON reply whose status is true instead posts
 * LoginSuccessRunnable with the same callback.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCallback implements HttpClient.ResponseCallback {
    /**
     * Cast to AccountManager.LoginCallback on every use, so a non-null action of any other type
     * throws ClassCastException.
     */
    public final AccountLoginManager.LoginAction callback;
    public final Activity activity;
    public final String account;
    public final String password;

    public RegisterCallback(AccountLoginManager inst, AccountLoginManager.LoginAction loginAction, Activity activity, String str, String str2) {
        this.callback = loginAction;
        this.activity = activity;
        this.account = str;
        this.password = str2;
    }

    @Override
    public void onError(int i, String str, Exception exc) {
        // The loading indicator is dismissed on every error, before the code is looked at.
        AccountLoginManager.LoginAction loginAction = this.callback;
        if (loginAction != null) {
            AccountManager.LoginCallback loginCallback = (AccountManager.LoginCallback) loginAction;
            DismissLoadingRunnable runnable = new DismissLoadingRunnable(loginCallback);
            ActivityUtil.runOnUIThread(runnable);
        }
        // For 200 and 408 the text depends only on the exception: timeouts show
        // connection-timeout, anything else network-down, and the composed failure message below
        // is skipped.
        if (i == 200 || i == 408) {
            ActivityUtil.runOnUIThread(!((exc instanceof TimeoutException) || (exc instanceof SocketTimeoutException)) ? new Runnable() {
                @Override
                public final void run() {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down),
                            RegisterCallback.this.activity);
                }
            } : new Runnable() {
                @Override
                public final void run() {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), RegisterCallback.this.activity);
                }
            });
            return;
        }
        // For example, code 500 gives register-failed "(500)", and code 0 with an error text
        // containing SSL gives register-failed followed by the SSL-failure text in parentheses.
        StringBuilder sb = new StringBuilder();
        sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_register_failed));
        sb.append("(");
        sb.append(i);
        sb.append(")");
        String sb2 = sb.toString();
        if ((i == 0 || i == -1) && !TextUtils.isEmpty(str)) {
            if (str.contains("SSL")) {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_register_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail));
                sb.append(")");
                sb2 = sb.toString();
            } else if (str.contains("host") || str.contains("hostname")) {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_register_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup));
                sb.append(")");
                sb2 = sb.toString();
            } else {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_register_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                sb.append(")");
                sb2 = sb.toString();
            }
        }
        // This box is shown without checking SdkConfig.hideMsgBox, and no error code is sent to
        // IapHelper.
        ActivityUtil.openMsgBox(sb2, this.activity);
    }

    @Override
    public void onSuccess(String str) {
        AccountLoginManager.LoginAction loginAction = this.callback;
        if (loginAction != null) {
            AccountManager.LoginCallback loginCallback = (AccountManager.LoginCallback) loginAction;
            DismissLoadingRunnable r = new DismissLoadingRunnable(loginCallback);
            ActivityUtil.runOnUIThread(r);
        }
        // A null body still dismisses loading first, then shows the register-failed text.
        if (str == null) {
            String localizedString = ActivityUtil.getLocalizedString(R.string.qc_err_register_failed);
            ActivityUtil.openMsgBox(localizedString, this.activity);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A status of false shows the server message; getString throws into the catch if
            // message is absent.
            if (!jSONObject.getBoolean("status")) {
                ActivityUtil.openMsgBox(jSONObject.getString("message"), this.activity);
                return;
            }
            // Success is signalled only through the callback, so with a null callback a successful
            // registration has no visible effect here.
            AccountLoginManager.LoginAction loginAction2 = this.callback;
            if (loginAction2 != null) {
                AccountManager.LoginCallback loginCallback = (AccountManager.LoginCallback) loginAction2;
                LoginSuccessRunnable r = new LoginSuccessRunnable(loginCallback);
                ActivityUtil.runOnUIThread(r);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
