/*
 * For any intent it receives, it touches the DialogManager singleton and then posts a
 * DialogDismissTask to the UI thread.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privirix.qcsdk.support.DialogDismissTask;
import com.privirix.qcsdk.support.DialogManager;
import com.privirix.qcsdk.util.ActivityUtil;

public class ConfigurationChangedBroadcastReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DialogManager.getInstance();
        ActivityUtil.runOnUIThread(new DialogDismissTask());
    }
}
