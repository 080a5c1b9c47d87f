/*
 * Passes a new empty ArrayList to the callback of its owning FetchItemsTask when execute runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class EmptyItemsTask extends BridgeResult {

    private FetchItemsTask owner;

    EmptyItemsTask(FetchItemsTask fetchItemsTask) {
        this.owner = fetchItemsTask;
    }

    @Override
    public final void execute() {
        this.owner.callback.onItemsLoaded(new ArrayList<EventDescriptor>());
    }
}
