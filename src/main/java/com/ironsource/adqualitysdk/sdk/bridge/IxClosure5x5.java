/*
 * Runs the owning task's receiver iterateListeners first, then marks it disconnected, the reverse
 * of IxClosure5x3's order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class IxClosure5x5 extends BridgeResult {
    private IntentActionTask owner;

    IxClosure5x5(IntentActionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.outer.iterateListeners();
        ConnectivityReceiver.markConnected(owner.outer, false);
    }
}
