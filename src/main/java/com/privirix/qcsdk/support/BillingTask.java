package com.privirix.qcsdk.support;

/**
 * A Play Billing job that GoogleBilling runs once the BillingClient is connected;
 * onFailure() is called when it cannot connect.
 */
public interface BillingTask {
    void run();

    void onFailure();
}
