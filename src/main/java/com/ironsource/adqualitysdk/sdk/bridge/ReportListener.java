package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ReportListener implements CallContext {
    final Context2 context;

    ReportListener(Context2 context) {
        this.context = context;
    }

    @Override
    public final void dispatchResult(String name, List<Object> items) {
        Context2.access$9400(this.context, name, true, false, items);
        Object[] callbackArgs = {this.context, new ReportTask(this, name, false, items), Boolean.valueOf(false)};
        Context2.dispatchCall(callbackArgs, -1135453000, 1135453001, (int) System.currentTimeMillis());
        Object[] callbackArgs2 = {this.context, new ReportTask(this, name, true, items), Boolean.valueOf(true)};
        Context2.dispatchCall(callbackArgs2, -1135453000, 1135453001, (int) System.currentTimeMillis());
    }
}
