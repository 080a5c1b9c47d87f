/*
 * Marks the owning task's receiver disconnected, then runs its iterateListeners over a snapshot of
 * listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class IxClosure5x3 extends BridgeResult {
    private IntentActionTask owner;

    IxClosure5x3(IntentActionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ConnectivityReceiver.markConnected(owner.outer, false);
        owner.outer.iterateListeners();
    }
}
