/*
 * Task whose execute runs the Runnable held in the wrapped BgClosure6's callback field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunCallback extends BridgeResult {
    private BgClosure6 task;

    RunCallback(BgClosure6 task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        task.callback.run();
    }
}
