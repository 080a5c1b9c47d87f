/*
 * Defers a purchase: when run, it hands a PurchaseFlow built from the stored billing, SkuDetails
 * and Activity to GoogleBilling.runWhenReady, passing 3 and false as the other arguments.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

public class PurchaseLaunchTask implements Runnable {
    public final GoogleBilling billing;
    public final Activity activity;
    public final SkuDetails skuDetails;

    @Override
    public void run() {
        billing.runWhenReady(new PurchaseFlow(this.billing, skuDetails, activity), 3, false);
    }

    public PurchaseLaunchTask(GoogleBilling billing, Activity activity, SkuDetails skuDetails) {
        this.billing = billing;
        this.activity = activity;
        this.skuDetails = skuDetails;
    }
}
