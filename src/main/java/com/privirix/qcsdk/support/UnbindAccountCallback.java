/*
 * Finishes a request that unbinds a social account. Every failure path calls
 * UnbindCallback.onUnbindFailed when a callback is present. Most failure paths also show a prompt
 * through AccountLoginManager.instance.showPromptOnThread; the exception is a 200 or 408 error
 * that is not a timeout. A JSON reply with status true instead posts UnbindResultRunnable to the
 * UI thread.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindAccountCallback implements HttpClient.ResponseCallback {
    public final Activity activity;
    /**
     * When non-null it must be an UnbindCallback, since every use casts it to that type.
     */
    public final AccountLoginManager.AccountAction callback;

    public UnbindAccountCallback(AccountManager inst, Activity activity2, AccountLoginManager.AccountAction accountAction) {
        activity = activity2;
        this.callback = accountAction;
    }

    @Override
    public void onError(int i, String str, Exception exc) {
        Log.e("unbindSocialiteAccount", "onError: " + str);
        // The failure callback runs before the code is looked at, and it runs directly on the
        // calling thread, not through runOnUIThread.
        if (this.callback != null) {
            ((UnbindCallback) this.callback).onUnbindFailed();
        }
        if (i == 200 || i == 408) {
            if ((exc instanceof TimeoutException) || (exc instanceof SocketTimeoutException)) {
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public final void run() {
                        AccountLoginManager accountLoginManager = AccountLoginManager.instance;
                        // The timeout prompt passes false as the last flag, while the other
                        // prompts in this class pass true.
                        accountLoginManager.showPromptOnThread(UnbindAccountCallback.this.activity,
                                ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), false, false);
                    }
                });
                return;
            }
            return;
        }
        // For example, code 404 gives unbind-failed "(404)"; code -1 with host in the error text
        // gives unbind-failed followed by the host-lookup text in parentheses.
        StringBuilder sb = new StringBuilder();
        sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_failed));
        sb.append("(");
        sb.append(i);
        sb.append(")");
        String sb2 = sb.toString();
        if ((i == 0 || i == -1) && !TextUtils.isEmpty(str)) {
            if (str.contains("SSL")) {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail));
                sb.append(")");
                sb2 = sb.toString();
            } else if (str.contains("host") || str.contains("hostname")) {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup));
                sb.append(")");
                sb2 = sb.toString();
            } else {
                sb = new StringBuilder();
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_failed));
                sb.append("(");
                sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                sb.append(")");
                sb2 = sb.toString();
            }
        }
        AccountLoginManager.instance.showPromptOnThread(this.activity, sb2, false, true);
    }

    @Override
    public void onSuccess(String str) {
        Log.d("unbindSocialiteAccount", "onSuccess: " + str);
        if (str == null) {
            String localizedString = ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_failed);
            AccountLoginManager.instance.showPromptOnThread(this.activity, localizedString, false, true);
            if (this.callback != null) {
                ((UnbindCallback) this.callback).onUnbindFailed();
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A status of false shows the server message and reports failure; getString throws
            // into the catch if message is absent.
            if (!jSONObject.getBoolean("status")) {
                AccountLoginManager.instance.showPromptOnThread(this.activity, jSONObject.getString("message"), false, true);
                if (this.callback != null) {
                    ((UnbindCallback) this.callback).onUnbindFailed();
                }
                return;
            }
            jSONObject.optJSONObject("data");
            // Success is posted to the UI thread, while failures call onUnbindFailed on the
            // current thread.
            if (this.callback != null) {
                UnbindCallback cb = (UnbindCallback) this.callback;
                UnbindResultRunnable r = new UnbindResultRunnable(cb);
                ActivityUtil.runOnUIThread(r);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error shows the exception's own localized message as the prompt text.
            AccountLoginManager.instance.showPromptOnThread(this.activity, e.getLocalizedMessage(), false, true);
            if (this.callback != null) {
                ((UnbindCallback) this.callback).onUnbindFailed();
            }
        }
    }
}
