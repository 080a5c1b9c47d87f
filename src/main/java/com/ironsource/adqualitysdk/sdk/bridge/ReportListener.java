/*
 * Receives a named result with its items and reports it three times on the shared BridgeContext.
 * It fires one event at once, then hands two ContextReportTask objects to
 * BridgeContext.dispatchCall: the first with its flag and trailing Boolean false, the second with
 * both true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ReportListener implements CallContext {
    final BridgeContext context;

    ReportListener(BridgeContext context) {
        this.context = context;
    }

    @Override
    public final void dispatchResult(String name, List<Object> items) {
        BridgeContext.fireEvent(this.context, name, true, false, items);
        Object[] callbackArgs = {this.context, new ContextReportTask(this, name, false, items), Boolean.valueOf(false)};
        // The last argument is the current time in milliseconds cast to int, so it wraps around
        // and can be negative.
        BridgeContext.dispatchCall(callbackArgs, -1135453000, 1135453001, (int) System.currentTimeMillis());
        Object[] callbackArgs2 = {this.context, new ContextReportTask(this, name, true, items), Boolean.valueOf(true)};
        BridgeContext.dispatchCall(callbackArgs2, -1135453000, 1135453001, (int) System.currentTimeMillis());
    }
}
