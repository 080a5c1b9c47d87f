/*
 * Runnable that BindSuccessTask gives to queryAccountInfo; when run, it posts
 * NotifyAccountBoundTask to the UI thread.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.util.ActivityUtil;

public class UiPostTask implements Runnable {
    public final BindSuccessTask bindSuccessTask;

    public UiPostTask(BindSuccessTask bindSuccessTask) {
        this.bindSuccessTask = bindSuccessTask;
    }

    @Override
    public void run() {
        ActivityUtil.runOnUIThread(new NotifyAccountBoundTask(this));
    }
}
