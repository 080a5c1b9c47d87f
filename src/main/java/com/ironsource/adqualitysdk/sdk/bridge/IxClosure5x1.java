/*
 * Marks the owning task's receiver connected first, then calls onConnected on each of its
 * listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class IxClosure5x1 extends BridgeResult {
    private IntentActionTask owner;

    IxClosure5x1(IntentActionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ConnectivityReceiver.markConnected(owner.outer, true);
        owner.outer.notifyConnected();
    }
}
