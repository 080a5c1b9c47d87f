/*
 * Handles the HTTP response of an account-binding request. Every failure path calls the
 * LoginResultListener's onLoginFailed exactly once, and most also show a prompt through
 * AccountLoginManager.instance. On success, any returned access token and expiry are saved in
 * encrypted preferences before onLoginSucceeded is called with the AccountInfo given to the
 * constructor.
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

public class BindAccountCallback implements HttpClient.ResponseCallback {
    public final Activity activity;
    public final AccountLoginManager.LoginResultListener callback;
    public final AccountInfo account;

    public BindAccountCallback(final AccountManager owner,
                               Activity activity,
                         final AccountLoginManager.LoginResultListener callback,
                         AccountInfo account)
    {
        this.activity = activity;
        this.callback = callback;
        this.account = account;
    }

    public void onError(int code, String response, Exception e)
    {
        Log.e("bindSocialiteAccount", "onError: " + response);
        // The listener is told first, before any code-specific handling, so it hears of every
        // error, including the ones that show no prompt.
        if (callback != null)
            callback.onLoginFailed();
        // Codes 200 and 408 end here. Only a TimeoutException or SocketTimeoutException produces a
        // connection-timeout prompt, posted to the UI thread. Any other exception stays silent,
        // and the generic message below is not built.
        if ((code == 200) || (code == 408)) {
            if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountLoginManager.instance.showPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout),
                                false, false);
                    }
                });
            }
            return;
        }

        // The default text appends the code. For example, code 500 gives the bind-failed string
        // followed by "(500)".
        String errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" + code + ")";
        // For codes 0 and -1 with a non-empty body, the code is replaced by a cause taken from the
        // body. A body containing "SSL" selects the SSL message, one containing "host" selects the
        // host-lookup message, and anything else selects the network-down message. An empty body
        // keeps "(0)" or "(-1)".
        if (((code == 0) || (code == -1)) && (!TextUtils.isEmpty(response))) {
            if (response.contains("SSL")) {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "("
                        + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
            } else if ((response.contains("host")) || (response.contains("hostname"))) {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "("
                        + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
            } else {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "("
                        + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
            }
        }
        AccountLoginManager.instance.showPromptOnThread(activity, errMsg, false, true);
    }

    public void onSuccess(String response)
    {
        Log.d("bindSocialiteAccount", "onSuccess");
        // A null body counts as a failure and shows the plain bind-failed message.
        if (response == null) {
            String errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed);
            AccountLoginManager.instance.showPromptOnThread(activity, errMsg, false, true);
            if (callback != null)
                callback.onLoginFailed();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException when "status" is missing or cannot be read as a
            // boolean. The catch below turns that into a prompt and onLoginFailed.
            Boolean status = jsonObject.getBoolean("status");
            if (!status) {
                // If "message" is absent, getString throws before the prompt is shown, and the
                // catch below still reports a single failure.
                AccountLoginManager.instance.showPromptOnThread(activity, jsonObject.getString("message"), false, true);
                if (callback != null)
                    callback.onLoginFailed();
                return;
            } else {
                // The data object is optional, and success is reported even without it.
                JSONObject accountLogin = jsonObject.optJSONObject("data");
                if(accountLogin != null)
                {
                    // optLong gives 0 and optString gives "" when the keys are absent, so each
                    // value is saved only when present. expires_in is stored as its decimal
                    // string, so 3600 becomes "3600".
                    long expiresIn = accountLogin.optLong("expires_in");
                    String accessToken = accountLogin.optString("access_token");
                    if(expiresIn > 0)
                    {
                        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "expires_in", ""+expiresIn);
                    }
                    if(!TextUtils.isEmpty(accessToken))
                    {
                        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "access_token", accessToken);
                    }
                }

                if (callback != null) {
                    // The AccountInfo passed at construction is reported as is; nothing from the
                    // response is merged into it.
                    callback.onLoginSucceeded(account);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AccountLoginManager.instance.showPromptOnThread(activity, e.getLocalizedMessage(), false, true);
            if (callback != null)
                callback.onLoginFailed();
        }
    }
}
