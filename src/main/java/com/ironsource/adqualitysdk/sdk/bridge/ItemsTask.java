/*
 * Passes the list it was built with, exactly as given, to its owning FetchItemsTask's callback
 * when execute runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ItemsTask extends BridgeResult {

    private FetchItemsTask owner;
    private List items;

    ItemsTask(FetchItemsTask fetchItemsTask, List list) {
        this.owner = fetchItemsTask;
        this.items = list;
    }

    @Override
    public final void execute() {
        this.owner.callback.onItemsLoaded(this.items);
    }
}
