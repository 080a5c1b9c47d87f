/*
 * Billing task that queries owned purchases of the order's type (INAPP or SUBS, chosen by inApp)
 * on the owner's client. It hands the result to a PurchaseQueryListener, which consumes, forwards
 * or reports the order. When the task cannot run, onFailure posts a ConsumeErrorLogTask to the UI
 * thread.
 */
package com.privirix.qcsdk.support;

import com.android.billingclient.api.BillingClient;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONObject;

public class GoogleConsumeTask implements BillingTask {
    public final GoogleBilling owner;
    public final boolean inApp;
    public final JSONObject orderJson;
    public final String sku;
    public final String orderId;
    public final String payload;

    public GoogleConsumeTask(GoogleBilling owner, boolean inApp, JSONObject orderJson, String sku, String orderId, String payload) {
        this.owner = owner;
        this.inApp = inApp;
        this.orderJson = orderJson;
        this.sku = sku;
        this.orderId = orderId;
        this.payload = payload;
    }

    @Override
    public void run() {
        // owner.billingClient must be non-null when this runs.
        owner.billingClient.queryPurchasesAsync(inApp ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS, new PurchaseQueryListener(GoogleConsumeTask.this));
    }

    @Override
    public void onFailure() {
        ActivityUtil.runOnUIThread(new ConsumeErrorLogTask(GoogleConsumeTask.this));
    }

}
