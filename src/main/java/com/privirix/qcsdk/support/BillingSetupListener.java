/*
 * Turns the result of a Google Play Billing connection attempt into either running the pending
 * BillingTask or failing it. onBillingSetupFinished picks a localized message for each response
 * code and shows it unless SdkConfig.hideMsgBox is set. Only OK calls callback.run; every other
 * code calls callback.onFailure. Each non-null result is then reported through HttpReporter.
 * onBillingServiceDisconnected reports the loss, shows the disconnect message and fails the
 * callback.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class BillingSetupListener implements BillingClientStateListener {
    /**
     * Task run once the connection succeeds; may be null, so every call on it is guarded and only
     * messages and reports happen.
     */
    public final BillingTask callback;

    public BillingSetupListener(GoogleBilling billing, BillingTask callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A null result is handled like a timeout, but it returns before the final HttpReporter
        // call, so nothing is reported for it.
        if (billingResult == null) {
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_timeout_conn_to_google_play));
            }
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        int responseCode = -100;
        // The assignment inside the switch keeps the code for the report after the switch as well
        // as choosing the branch.
        switch (responseCode = billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (callback != null) {
                    callback.run();
                }
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_timeout_conn_to_google_play));
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_function_not_support));
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play));
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            // A user cancel fails the task without any message box.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                // Developer errors are also written to the Android log before the message is
                // built.
                Log.e("GIabDel", billingResult.getDebugMessage());

                // Joins the localized generic error with Play's debug text as "<error> - <debug
                // message>".
                String err = ActivityUtil.getLocalizedString(R.string.qc_err_giab_err) + " - " + billingResult.getDebugMessage();
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(err);
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_feature_not_support));
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case BillingClient.BillingResponseCode.ERROR:
                err = ActivityUtil.getLocalizedString(R.string.qc_err_giab_err) + " - " + billingResult.getDebugMessage();
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(err);
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            // ITEM_UNAVAILABLE, ITEM_NOT_OWNED and any code not listed above show the generic
            // error with the numeric code in parentheses; for example, code 4 gives "<error>(4)".
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            default:
                err = ActivityUtil.getLocalizedString(R.string.qc_err_giab_err) + "(" + billingResult.getResponseCode() + ")";
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(err);
                }
                if (callback != null) {
                    callback.onFailure();
                }
                break;
        }
        // Runs after every branch, OK included, so successful connections are reported too.
        HttpReporter.reportError("Google Iab startServiceConnection2 finished with billingResult.getResponseCode()- " + responseCode + " , debugMessage: " + billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        HttpReporter.reportError("Google Iab startServiceConnection2 , onBillingServiceDisconnected");
        if (!SdkConfig.hideMsgBox)
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play));
        if (callback != null) {
            callback.onFailure();
        }
    }
}
