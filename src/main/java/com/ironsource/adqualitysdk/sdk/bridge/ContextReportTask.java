/*
 * A deferred task that, when executed, fires the stored event name and items on the owner's
 * context, with the third fireEvent argument false and the fourth set by the stored flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ContextReportTask extends AbstractSdkComponent {
    private ReportListener owner;
    private String name;
    private boolean flag;
    private List items;

    ContextReportTask(ReportListener owner, String name, boolean flag, List items) {
        this.owner = owner;
        this.name = name;
        this.flag = flag;
        this.items = items;
    }

    @Override
    public final void execute() {
        BridgeContext.fireEvent(this.owner.context, this.name, false, this.flag, this.items);
    }
}
