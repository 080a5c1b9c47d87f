/*
 * Handles one reply to an order status query and decides whether to finish, query again or give
 * up. With a Callback2, every outcome goes to callback.accept: a new Object when the order is
 * finished and null otherwise, with retries counting retryCount down. Without one, failures go to
 * IapHelper.notifyGoogleErrorWithObject with a code, plus a message box unless
 * SdkConfig.hideMsgBox is set, and a finished order is consumed. Each new query goes through
 * IapHelper.reportOrderResult with the same product, order id and order.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderQueryCallback implements HttpClient.ResponseCallback {
    /**
     * When set, outcomes are reported only through accept, and no message box or error notice is
     * raised.
     */
    final public Callback2 callback;
    final public JSONObject order;
    final public String orderId;
    /**
     * Number of further queries allowed in callback mode; each re-query passes retryCount - 1.
     */
    final public int retryCount;
    final public String productId;
    public OrderQueryCallback(final Callback2 callback, final JSONObject order, final String orderId, final int retryCount, final String productId)
    {
        this.callback = callback;
        this.order = order;
        this.orderId = orderId;
        this.retryCount = retryCount;
        this.productId = productId;
    }

    @Override
    public void onSuccess(String response) {
        // A null body is a verification failure.
        if(response == null)
        {
            if(callback != null)
            {
                callback.accept(null);
            }
            else {
                String msg = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase);
                IapHelper.notifyGoogleErrorWithObject(order, 15, msg);
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(msg);
                }
            }
        }
        else
        {
            Log.d("BillMgr", "query order state decContent = " + response);
            try {
                JSONObject json = new JSONObject(response);
                // A false top-level status is a rejected query; without a callback, the server's
                // message is notified and shown.
                if(!json.getBoolean("status"))
                {
                    if(callback != null)
                    {
                        callback.accept(null);
                    }
                    else {
                        IapHelper.notifyGoogleErrorWithObject(order, 15, json.getString("message"));
                        if (!SdkConfig.hideMsgBox) {
                            ActivityUtil.openMsgBox(json.getString("message"));
                        }
                    }
                    return;
                }

                JSONObject data = json.getJSONObject("data");
                if(data == null)
                {
                    if(callback != null)
                    {
                        callback.accept(null);
                    }
                    else {
                        IapHelper.notifyGoogleErrorWithObject(order, 15, "qcsdk query order data null");
                    }
                }
                else {
                    if (!json.getBoolean("status")) {
                        if(callback != null)
                        {
                            callback.accept(null);
                        }
                        else {
                            String msg = json.optString("message");
                            IapHelper.notifyGoogleErrorWithObject(order, 15, msg);
                            if (!TextUtils.isEmpty(msg)) {
                                if (!SdkConfig.hideMsgBox) {
                                    ActivityUtil.openMsgBox(msg);
                                }
                            }
                        }
                    } else {
                        // data.status drives the outcome: finish, retry, pending, hang or invalid,
                        // with any other value treated as a failure. getString throws if it is
                        // missing, and the catch below reports that.
                        String status = data.getString("status");
                        // A finished order either reports success to the callback or consumes the
                        // purchase, passing the order's optional extra field.
                        if("finish".equals(status))
                        {
                            if(callback != null)
                            {
                                callback.accept(new Object());
                            }
                            else {
                                IapHelper.consumeGooglePurchase(order, orderId, order.optString("extra"));
                            }
                        }
                        else if("retry".equals(status))
                        {
                            // Retry re-queries. With a callback and retryCount 2, the chain goes
                            // 2, 1, 0, and the reply handled at 0 ends it with accept(null), so at
                            // most two more queries run. Without a callback, retryCount is passed
                            // unchanged.
                            if(callback != null)
                            {
                                if(retryCount > 0)
                                {
                                    //retry
                                    IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount-1);
                                }
                                else
                                {
                                    //no retries left
                                    callback.accept(null);
                                }
                            }
                            else {
                                IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount);
                            }
                        }
                        else if("pending".equals(status))
                        {
                            // Pending waits 2 seconds on the thread delivering this reply, then
                            // re-queries under the same counting as retry. If the sleep is
                            // interrupted, no further query is made and neither the callback nor
                            // an error notice is called.
                            try {
                                //wait 2 seconds before querying again
                                Thread.sleep(2000);
                                if(callback != null)
                                {
                                    if(retryCount > 0)
                                    {
                                        //retry
                                        IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount-1);
                                    }
                                    else
                                    {
                                        //no retries left
                                        callback.accept(null);
                                    }
                                }
                                else {
                                    IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount);
                                }
                            } catch (InterruptedException e) {
                                //interrupted: stop querying
                            }
                        }
                        else if("hang".equals(status) || "invalid".equals(status))
                        {
                            // hang and invalid stop querying; without a callback the server's
                            // message is notified, and it is shown only when non-empty.
                            if (callback != null) {
                                callback.accept(null);
                            } else {
                                String msg = json.optString("message");
                                IapHelper.notifyGoogleErrorWithObject(order, 15, msg);
                                if (!TextUtils.isEmpty(msg)) {
                                    if (!SdkConfig.hideMsgBox) {
                                        ActivityUtil.openMsgBox(msg);
                                    }
                                }
                            }

                        }
                        else
                        {
                            // Unknown statuses are handled the same as hang and invalid.
                            if (callback != null) {
                                callback.accept(null);
                            } else {
                                String msg = json.optString("message");
                                IapHelper.notifyGoogleErrorWithObject(order, 15, msg);
                                if (!TextUtils.isEmpty(msg)) {
                                    if (!SdkConfig.hideMsgBox) {
                                        ActivityUtil.openMsgBox(msg);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures use code -1 and are also sent to HttpReporter.reportError.
                if(callback != null)
                {
                    callback.accept(null);
                }
                else {
                    IapHelper.notifyGoogleErrorWithObject(order, -1, "queryOrderState JSONException error");
                }

                HttpReporter.reportError("queryOrderState JSONException" + e.toString() + e.getLocalizedMessage());
            } catch (Exception e) {
                // Any other exception inside the try, including one thrown from callback.accept or
                // the IapHelper calls, is handled the same way as a parse failure.
                e.printStackTrace();
                if(callback != null)
                {
                    callback.accept(null);
                }
                else {
                    IapHelper.notifyGoogleErrorWithObject(order, -1, "queryOrderState JSONException error");
                }
                HttpReporter.reportError("queryOrderState JSONException" + e.toString() + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onError(int responseCode, String message, Exception exception) {
        // Codes other than 200 and 408 end the query with no retry. Without a callback, the text
        // is notified under code 17, e.g. the verify-purchase string followed by (404). Codes 0
        // and -1 with a message replace the number with an SSL, host lookup or network-down
        // reason.
        if(responseCode != 200 && responseCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        {
            String sz = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase) + "(" +  responseCode + ")";
            if((responseCode == 0 || responseCode == -1) && !TextUtils.isEmpty(message))
            {
                if(message.contains("SSL"))
                {
                    sz =  ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase) + "(" +  ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
                }
                else if(message.contains("host") || message.contains("hostname"))
                {
                    sz = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase) + "(" +  ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                }
                else
                {
                    sz = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase) + "(" +  ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
                }
            }
            if(callback != null)
            {
                callback.accept(null);
            }
            else {
                IapHelper.notifyGoogleErrorWithObject(order, 17, sz);
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(sz);
                }
            }
        }
        else if(exception instanceof TimeoutException || exception instanceof SocketTimeoutException)
        {
            // A timeout re-queries under the same counting as the retry status; code 200 or 408
            // without a timeout exception does nothing, so accept is not called on that path.
            if(callback != null)
            {
                if(retryCount > 0)
                {
                    //retry
                    IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount-1);
                }
                else
                {
                    //no retries left
                    callback.accept(null);
                }
            }
            else {
                IapHelper.reportOrderResult(productId, orderId, order, callback, retryCount);
            }
        }
    }
}
