/*
 * Runnable that reports, with error code 8, that the purchase query succeeded but held no purchase
 * carrying the task's SKU.
 */
package com.privirix.qcsdk.support;

public class NullConsumeLogTask implements Runnable {
    public final PurchaseQueryListener listener;

    @Override
    public void run() {
        IapHelper.notifyGoogleErrorWithObject(listener.consumeTask.orderJson, 8, "consume null");
    }

    public NullConsumeLogTask(PurchaseQueryListener listener) {
        this.listener = listener;
    }

}
