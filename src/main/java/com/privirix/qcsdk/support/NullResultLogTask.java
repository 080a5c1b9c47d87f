/*
 * Runnable that reports, through IapHelper with error code 8, that the consume task's purchase
 * query returned a null BillingResult.
 */
package com.privirix.qcsdk.support;

public class NullResultLogTask implements Runnable {
    public final PurchaseQueryListener listener;

    @Override
    public void run() {
        IapHelper.notifyGoogleErrorWithObject(listener.consumeTask.orderJson, 8, "Consume query queryPurchasesAsync failed billingResult null");
    }

    public NullResultLogTask(PurchaseQueryListener listener) {
        this.listener = listener;
    }

}
