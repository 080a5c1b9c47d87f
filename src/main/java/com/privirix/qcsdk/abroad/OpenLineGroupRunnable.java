/*
 * Opens the LINE group link on the UI thread by starting an ACTION_VIEW intent with the URI parsed
 * from SdkConfig.userId.
 */
package com.privirix.qcsdk.abroad;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.util.ActivityUtil;

public class OpenLineGroupRunnable implements Runnable {
    public final JoinLineGroupCallback outer;

    public OpenLineGroupRunnable(JoinLineGroupCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // When the value is null or empty, a toast is shown instead and no activity is started.
        if(!TextUtils.isEmpty(SdkConfig.userId)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(SdkConfig.userId));
            this.outer.activity.startActivity(intent);
            return;
        }

        ActivityUtil.showToast("Group url of LINE is empty!");
    }
}
