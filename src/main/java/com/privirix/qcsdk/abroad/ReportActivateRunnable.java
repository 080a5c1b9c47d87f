/*
 * Holds a step count with its platform and activity. When run, it only posts a
 * ReportActivateStepRunnable to the UI thread, which decides whether to report again or finish.
 */
package com.privirix.qcsdk.abroad;

import android.app.Activity;

import com.privirix.qcsdk.util.ActivityUtil;

public class ReportActivateRunnable implements Runnable {
    public final Activity activity;
    public final QCPlatformEx platform;
    public final int step;

    public ReportActivateRunnable(QCPlatformEx platform, int step, Activity activity) {
        this.platform = platform;
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityUtil.runOnUIThread(new ReportActivateStepRunnable(this));
    }
}
