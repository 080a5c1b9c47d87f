/*
 * Receives the purchases queried by a GoogleConsumeTask and decides how to finish that order. On
 * OK or code 7 (item already owned) it refreshes SkuRegistry and finds the purchase carrying the
 * task's SKU. It then consumes that purchase for in-app orders or passes a JSON summary to the
 * purchase callback for subscriptions. Service timeout, unavailable and disconnected hand the
 * order back to owner.processPurchase, and other codes are logged on the UI thread. Every non-null
 * result is reported to HttpReporter, and paths that do not return early also report the failure
 * message.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseQueryListener implements PurchasesResponseListener {
    public final GoogleConsumeTask consumeTask;

    public PurchaseQueryListener(GoogleConsumeTask consumeTask) {
        this.consumeTask = consumeTask;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A null result is logged on the UI thread and reported, and nothing else is done.
        if (billingResult == null) {
            ActivityUtil.runOnUIThread(new NullResultLogTask(PurchaseQueryListener.this));
            HttpReporter.reportError("Consume query queryPurchasesAsync failed billingResult null");
            return;
        }
        HttpReporter.reportError("Consume query queryPurchasesAsync billingResult respCode:" + billingResult.getResponseCode());
        int responseCodeQC = billingResult.getResponseCode();
        // Built up front; it is also reported for the OK path when no purchase matched.
        String message = "Consume query failed " + responseCodeQC + " " + billingResult.getDebugMessage();
        if (responseCodeQC == BillingClient.BillingResponseCode.OK || responseCodeQC == 7) {
            SkuRegistry.instance.updatePurchases(purchases);
            Purchase found = null;
            if (purchases != null) {
                // The loop does not stop at the first match, so when several purchases carry the
                // SKU, the last one wins.
                for (Purchase purchase : purchases) {
                    if (purchase.getSkus().contains(consumeTask.sku)) {
                        found = purchase;
                    }
                }
            }
            if (found != null) {
                if (consumeTask.inApp) {
                    consumeTask.owner.consumePurchase(consumeTask.orderJson, found, consumeTask.orderId);
                    return;
                }
                Log.i("GIabDel", "subs order not need google consume");
                try {
                    JSONObject purchase2 = new JSONObject();
                    purchase2.put("order_id", found.getOrderId());
                    // Only the purchase's last SKU ends up in the sku field, since each put
                    // replaces the previous value.
                    for (String s : found.getSkus()) {
                        purchase2.put("sku", s);
                    }
                    purchase2.put("state", 0);
                    purchase2.put("channel", "google");
                    purchase2.put("purchase_is_auto_renewing", found.isAutoRenewing());
                    CallbackRegistry.getCallback().iabPurchaseCallback(purchase2);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            ActivityUtil.runOnUIThread(new NullConsumeLogTask(PurchaseQueryListener.this));
        } else if (responseCodeQC == BillingClient.BillingResponseCode.SERVICE_TIMEOUT || responseCodeQC == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            consumeTask.owner.processPurchase(consumeTask.orderJson, consumeTask.sku, consumeTask.orderId, consumeTask.payload);
        } else if (responseCodeQC == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            consumeTask.owner.processPurchase(consumeTask.orderJson, consumeTask.sku, consumeTask.orderId, consumeTask.payload);
        } else {
            ActivityUtil.runOnUIThread(new ErrorLogTask(PurchaseQueryListener.this, message));
        }
        HttpReporter.reportError(message);
    }

}
