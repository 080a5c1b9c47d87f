package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of POST /user/bind: on {status:true} hands the bound account to the BindCallback with the session's access
 * token and expiry (the reply's when it has them, else the current login's), otherwise shows the message and reports
 * the failure.
 */
public class UserBindCallback implements HttpClient.ResponseCallback {
    public final AccountLoginManager loginManager;
    public final BindCallback callback;
    public final AccountInfo account;

    public UserBindCallback(AccountLoginManager loginManager, BindCallback callback, AccountInfo account) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("bindAccount", "onSuccess");
        if (response == null) {
            fail(ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed));
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("status")) {
                fail(json.getString("message"));
                return;
            }
            JSONObject data = json.optJSONObject("data");
            AccountInfo current = callback.accountManager.loginInfo;
            account.accessToken = current.accessToken;
            account.expireTime = current.expireTime;
            if (data != null) {
                long expiresIn = data.optLong("expires_in");
                String accessToken = data.optString("access_token");
                if (expiresIn > 0) {
                    account.expireTime = expiresIn;
                    IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "expires_in", "" + expiresIn);
                }
                if (!TextUtils.isEmpty(accessToken)) {
                    account.accessToken = accessToken;
                    IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "access_token", accessToken);
                }
            }
            callback.onLoginSucceeded(account);
        } catch (JSONException e) {
            e.printStackTrace();
            fail(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(int code, String response, Exception e) {
        Log.e("bindAccount", "onError: " + code + " " + response);
        fail(ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" + code + ")");
    }

    private void fail(String message) {
        loginManager.showPromptOnThread(callback.activity, message, false, true);
        callback.onLoginFailed();
    }
}
