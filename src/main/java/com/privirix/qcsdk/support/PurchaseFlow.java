/*
 * BillingTask that opens the Google Play purchase screen for one SkuDetails once the billing
 * connection is ready. run calls launchBillingFlow on the GoogleBilling's client. On any non-OK
 * result it shows a localized failure box, unless hidden, and notifies IapHelper with code 6 on
 * the UI thread. Either way it reports the outcome through HttpReporter. onFailure, used when the
 * connection fails, notifies IapHelper with code 5.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.Locale;

public class PurchaseFlow implements BillingTask {

    public final GoogleBilling helper;
    public final SkuDetails skuDetails;
    public final Activity activity;

    public PurchaseFlow(GoogleBilling billing, SkuDetails sku, Activity activity) {
        helper = billing;
        skuDetails = sku;
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                IapHelper.notifyGoogleError(5, "launchBillingFlow error");
            }
        });
    }

    @Override
    public void run() {
        String report = "";
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.setSkuDetails(skuDetails);
        // This result covers only starting the purchase screen; the purchase outcome is delivered
        // separately through the client's purchase listener.
        BillingResult billingResult = helper.billingClient.launchBillingFlow(activity, params.build());
        int responseCode = billingResult.getResponseCode();
        if(responseCode != BillingClient.BillingResponseCode.OK) {
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed) + " billingResult: " + billingResult.getResponseCode();
            if(!SdkConfig.hideMsgBox)
                ActivityUtil.openMsgBox(msg , activity);

            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    IapHelper.notifyGoogleError(6, "launchBillingFlow error");
                }
            });

            // The failure report carries the response code, Play's debug message and the SKU's
            // original JSON.
            report = String.format(Locale.getDefault(), "purchaseImpl launchBillingFlow failed with code %d - %s - detail %s", billingResult.getResponseCode(), billingResult.getDebugMessage(), skuDetails.getOriginalJson());
        } else {
             report = "purchaseImpl query launchBillingFlow success billingResult respCode:" + responseCode;
        }
        HttpReporter.reportError(report);
    }
}
