/*
 * Runnable that reports a failed consume for the task's order through IapHelper, with error code 8
 * and a fixed message.
 */
package com.privirix.qcsdk.support;

public class ConsumeErrorLogTask implements Runnable {
    public final GoogleConsumeTask consumeTask;

    @Override
    public void run() {
        IapHelper.notifyGoogleErrorWithObject(consumeTask.orderJson, 8, "google consume error");
    }

    public ConsumeErrorLogTask(GoogleConsumeTask consumeTask) {
        this.consumeTask = consumeTask;
    }

}
