package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Reply of POST /password: on {status:true} the handler shows the result, otherwise the message box tells why
public class LoginResultCallback implements HttpClient.ResponseCallback {
    public final AccountLoginManager loginManager;
    public final Activity activity;
    public final PasswordChangeHandler handler;

    public LoginResultCallback(AccountLoginManager loginManager, Activity activity, PasswordChangeHandler handler) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        if (response == null) {
            fail(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("status")) {
                handler.showChangeResult();
            } else {
                fail(json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fail(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(int code, String message, Exception e) {
        fail(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + "(" + code + ")");
    }

    private void fail(final String message) {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof QCBaseActivity) {
                    ((QCBaseActivity) activity).hideProgress();
                }
            }
        });
        ActivityUtil.openMsgBox(message, activity);
    }
}
