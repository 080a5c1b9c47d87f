/*
 * BillingTask that does nothing when run or on failure, and ignores the repository it is given.
 */
package com.privirix.qcsdk.support;

public class EmptyPurchaseTask implements BillingTask {

    public EmptyPurchaseTask(GoogleBilling repository) {
    }

    @Override
    public void run() {
    }

    @Override
    public void onFailure() {
    }
}
