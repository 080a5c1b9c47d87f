/*
 * Runnable that reports a failed purchase query for the listener's order through IapHelper,
 * passing error code 8 and the supplied message text.
 */
package com.privirix.qcsdk.support;

public class ErrorLogTask implements Runnable {
    public final PurchaseQueryListener listener;
    public final String message;

    @Override
    public void run() {
        IapHelper.notifyGoogleErrorWithObject(listener.consumeTask.orderJson, 8, message);
    }

    public ErrorLogTask(PurchaseQueryListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

}
