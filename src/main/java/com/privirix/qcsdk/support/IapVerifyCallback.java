/*
 * Handles the server's answer to an Amazon purchase verification and picks the next step: retry,
 * consume, submit or report an error. retryCount limits the retries: each transport failure or
 * empty answer calls IapHelper.verifyAmazonPurchase again with one less, and once the count
 * reaches zero the error goes to IapHelper.notifyAmazonError, with code 17 for transport errors
 * and 15 for service errors. For a successful answer, data.status picks the step: finish consumes
 * the purchase, retry waits and verifies again, pending submits the order, and anything else is
 * reported.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IapVerifyCallback implements HttpClient.ResponseCallback {
    public final int retryCount;
    public final JSONObject requestBody;
    public final String orderId;
    public final String orderToken;

    public IapVerifyCallback(int retryCount, JSONObject requestBody, String orderId, String orderToken) {
        this.retryCount = retryCount;
        this.requestBody = requestBody;
        this.orderId = orderId;
        this.orderToken = orderToken;
    }

    @Override
    public void onError(int errCode, String errContent, final Exception e) {
        // Example: built with retryCount 2, a transport failure re-verifies with 1, the next with
        // 0, and a third failure reports code 17.
        if (retryCount > 0) {
            IapHelper.verifyAmazonPurchase(requestBody, retryCount - 1);
        } else {
            try {
                // The transport error is recorded on the request body before reporting; if
                // recording fails, the same error is still reported after the catch.
                if (null != requestBody) {
                    requestBody.put("respMessage", errContent);
                    requestBody.put("respCode", errCode);
                }
                IapHelper.notifyAmazonError(requestBody, 17, errContent);
                return;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            IapHelper.notifyAmazonError(requestBody, 17, errContent);
        }
    }

    @Override
    public void onSuccess(String decContent) {

        // An empty answer retries like a transport error but is reported with code 15 once the
        // count is used up.
        if (null == decContent) {
            if (retryCount <= 0) {

                IapHelper.notifyAmazonError(requestBody, 15, "qcsdk verify service error");
            } else {
                IapHelper.verifyAmazonPurchase(requestBody, retryCount - 1);
            }
            return;
        }


        Log.d("AmazonIap", "verify decContent = " + decContent);

        try {
            JSONObject respObj = new JSONObject(decContent);
            // A false status is reported at once with the server's message and is not retried; the
            // message box appears unless SdkConfig.hideMsgBox is set.
            if (!respObj.getBoolean("status")) {
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(respObj.getString("message"));
                }
                IapHelper.notifyAmazonError(requestBody, 15, respObj.getString("message"));
                return;
            }

            if (null == respObj.getJSONObject("data")) {
                if (retryCount <= 0) {
                    IapHelper.notifyAmazonError(requestBody, 15, "verify data null");
                } else {
                    IapHelper.verifyAmazonPurchase(requestBody, retryCount - 1);
                }
                return;
            }

            if (!respObj.getBoolean("status")) {
                final String errMsg = respObj.optString("message");
                IapHelper.notifyAmazonError(requestBody, 15, errMsg);
                if (!TextUtils.isEmpty(errMsg) && !SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(errMsg);
                }
            } else {
                JSONObject jsonObject = respObj.getJSONObject("data");
                final String status = jsonObject.getString("status");
                if ("finish".equals(status)) {
                    // finish consumes the purchase using orderId and the request body's extra
                    // field, which optString turns into an empty string when it is absent.
                    IapHelper.consumeAmazonPurchase(orderId, requestBody.optString("extra"));
                } else if ("retry".equals(status)) {
                    try {
                        //重试超时，等待一段时间继续请求
                        Thread.sleep(2000);
                        IapHelper.verifyAmazonPurchase(requestBody, retryCount);
                    } catch (InterruptedException e) {
                        // no op
                    }

                } else if ("pending".equals(status)) {
                    // pending hands the order and its token to submitOrder together with the
                    // original request body.
                    IapHelper.submitOrder(orderId, orderToken, requestBody);
                } else {
                    final String errMsg = respObj.optString("message");
                    IapHelper.notifyAmazonError(requestBody, 15, errMsg);
                    if (!TextUtils.isEmpty(errMsg) && !SdkConfig.hideMsgBox) {
                        ActivityUtil.openMsgBox(errMsg);
                    }
                }
            }
        } catch (JSONException jsonException) {
            // Malformed JSON or a missing field ends verification without a retry, reporting code
            // -1 to the caller and the exception text over HTTP.
            jsonException.printStackTrace();
            IapHelper.notifyAmazonError(requestBody, -1, "verifyIapPurchase JSONException");
            HttpReporter.reportError("verifyIapPurchase JSONException" + jsonException.toString() + jsonException.getLocalizedMessage());
            return;
        }
        return;
    }

}
