/*
 * Runnable that BindSuccessUiTask gives to queryAccountInfo; when run, it posts
 * NotifyAccountBoundUiTask to the UI thread, which reports the bind to the SDK callback.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.util.ActivityUtil;

public class BindCompleteTask implements Runnable {
    public final BindSuccessUiTask bindSuccessUiTask;

    public BindCompleteTask(BindSuccessUiTask bindSuccessUiTask) {
        this.bindSuccessUiTask = bindSuccessUiTask;
    }

    @Override
    public void run() {

        ActivityUtil.runOnUIThread(new NotifyAccountBoundUiTask(this));
    }
}
