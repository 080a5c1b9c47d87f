/*
 * Handles a click reported by a ClickListenerWrapper. It builds an argument list through
 * ViewBridge.dispatch from the stored items, this dispatcher, the wrapper and the view, then runs
 * the stored JsonConfig with that list, scope and context on the calling thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class ClickConfigDispatcher implements ClickListenerWrapper.ClickDispatcher {
    private ViewBridge viewBridge;
    private JsonConfig config;
    private BridgeCallback scope;
    private BridgeContext context;
    private List items;

    ClickConfigDispatcher(ViewBridge viewBridge, JsonConfig jsonConfig, BridgeCallback scope2, BridgeContext context2, List list) {
        this.viewBridge = viewBridge;
        this.config = jsonConfig;
        this.scope = scope2;
        this.context = context2;
        this.items = list;
    }

    @Override
    public final void dispatchClick(ClickListenerWrapper clickListenerWrapper, View view) {
        // There is no try/catch here, so failures propagate to whoever called dispatchClick.
        this.config.dispatch(this.scope, this.context,
                (List) ViewBridge.dispatch(new Object[]{this.items, new Object[]{this, clickListenerWrapper, view}},
                1857535800, -1857535795, (int) System.currentTimeMillis()));
    }
}
