package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.device.iap.model.Product;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// Reply of the Amazon pay check: on {status:true} the purchase goes ahead, otherwise the game gets the error
public class AmazonPayCheckCallback implements HttpClient.ResponseCallback {
    public final Activity activity;
    public final Runnable successRunnable;
    public final Product product;

    public AmazonPayCheckCallback(Activity activity, Runnable runnable, Product product) {
        this.activity = activity;
        this.successRunnable = runnable;
        this.product = product;
    }

    @Override
    public void onError(int code, String message, Exception e) {
        if (code == 200 || code == 408) {
            if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                IapHelper.checkAmazonUserPay(activity, product, successRunnable);
            }
            return;
        }
        String errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase) + "(" + code + ")";
        if (!SdkConfig.hideMsgBox) {
            ActivityUtil.openMsgBox(errMsg, activity);
        }
        IapHelper.notifyAmazonState(17, errMsg);
    }

    @Override
    public void onSuccess(String response) {
        if (response == null) {
            String errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase);
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(errMsg, activity);
            }
            IapHelper.notifyAmazonState(11, errMsg);
            return;
        }
        Log.d("AmazonIap", "user pay check decContent = " + response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("status")) {
                if (successRunnable != null) {
                    successRunnable.run();
                }
                return;
            }
            String errMsg = json.optString("message");
            JSONObject data = json.optJSONObject("data");
            if (data != null && !TextUtils.isEmpty(data.optString("message"))) {
                errMsg = data.optString("message");
            }
            if (!TextUtils.isEmpty(errMsg) && !SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(errMsg, activity);
            }
            IapHelper.notifyAmazonState(11, errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            IapHelper.notifyAmazonState(-1, "user pay check JSONException");
            HttpReporter.reportError("amazon user pay check JSONException" + e.getLocalizedMessage());
        }
    }
}
