package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Reply of the Amazon order submit: finish -> fulfil the receipt, retry/pending -> submit again, else the game gets the error
public class SubmitOrderCallback implements HttpClient.ResponseCallback {
    public final JSONObject result;
    public final String outTradeNo;
    public final String productId;

    public SubmitOrderCallback(JSONObject result, String outTradeNo, String productId) {
        this.result = result;
        this.outTradeNo = outTradeNo;
        this.productId = productId;
    }

    @Override
    public void onError(int code, String message, Exception e) {
        try {
            if (result != null) {
                result.put("respMessage", message);
                result.put("respCode", code);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        IapHelper.notifyAmazonError(result, 17, message);
    }

    @Override
    public void onSuccess(String response) {
        if (response == null) {
            IapHelper.notifyAmazonError(result, 15, "qcsdk submit order service error");
            return;
        }
        Log.d("AmazonIap", "submit order decContent = " + response);
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            if (!json.getBoolean("status") || data == null) {
                String errMsg = json.optString("message");
                IapHelper.notifyAmazonError(result, 15, errMsg);
                if (!TextUtils.isEmpty(errMsg) && !SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(errMsg);
                }
                return;
            }
            String status = data.getString("status");
            if ("finish".equals(status)) {
                IapHelper.consumeAmazonPurchase(outTradeNo, result.optString("extra"));
            } else if ("retry".equals(status) || "pending".equals(status)) {
                try {
                    // wait 2 seconds before submitting again
                    Thread.sleep(2000);
                    IapHelper.submitOrder(outTradeNo, productId, result);
                } catch (InterruptedException e) {
                    // interrupted: stop submitting
                }
            } else {
                String errMsg = json.optString("message");
                IapHelper.notifyAmazonError(result, 15, errMsg);
                if (!TextUtils.isEmpty(errMsg) && !SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(errMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            IapHelper.notifyAmazonError(result, -1, "submitOrder JSONException");
        }
    }
}
