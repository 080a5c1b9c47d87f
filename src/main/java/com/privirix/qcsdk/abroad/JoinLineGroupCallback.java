/*
 * Callback for a LINE group request. A non-null result posts OpenLineGroupRunnable to the UI
 * thread, and a null result does nothing.
 */
package com.privirix.qcsdk.abroad;

import android.app.Activity;

import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.util.ActivityUtil;

public class JoinLineGroupCallback implements Callback2 {
    public final Activity activity;

    public JoinLineGroupCallback(QCPlatformEx platform, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        if(result != null) {
            ActivityUtil.runOnUIThread(new OpenLineGroupRunnable(this));
        }
    }
}
