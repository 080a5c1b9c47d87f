/*
 * Receives analytics events and queues each event name on a worker thread as a NotifyDispatchTask
 * linked back to this closure.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

class UClosure4x4 implements AnalyticsSink {
    final ControllerHolder parent;

    UClosure4x4(ControllerHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(String eventName) {
        ThreadDispatcher.runOnWorkerThread(new NotifyDispatchTask(this, eventName));
    }
}
