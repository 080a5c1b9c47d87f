/*
 * Moves an init result from whatever thread delivers it onto the UI thread by wrapping it in an
 * InitResultRunnable, keeping the platform, autoLogin flag and activity that the runnable reads.
 */
package com.privirix.qcsdk.abroad;

import android.app.Activity;

import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.util.ActivityUtil;

public class InitResultCallback implements Callback2 {
    public final Activity activity;
    public final boolean autoLogin;
    public final QCPlatformEx platform;

    public InitResultCallback(QCPlatformEx platform, boolean autoLogin, Activity activity) {
        this.platform = platform;
        this.autoLogin = autoLogin;
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        ActivityUtil.runOnUIThread(new InitResultRunnable(this, result));
    }
}
