package com.ironsource.adqualitysdk.sdk.bridge;

final class NestedRefreshTask extends BridgeResult {
    private ViewTrackerRefresh owner;

    NestedRefreshTask(ViewTrackerRefresh owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.tracker.refresh();
    }
}
