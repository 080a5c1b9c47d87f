/*
 * Carries a connection retry's listener, activity and attempt count, and when run posts a
 * ConnectRetryRunnable to that activity's UI thread, so the reconnect starts there whichever
 * thread ran this task.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

public class ConnectRetryUiTask
    implements Runnable
{
    public final BillingConnectionListener listener;
    public final Activity                  activity;
    public final int                       attempt;

    public ConnectRetryUiTask(
        BillingConnectionListener listener,
        Activity                  activity,
        int                       attempt)
    {
        this.listener = listener;
        this.activity = activity;
        this.attempt  = attempt;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new ConnectRetryRunnable(this));
    }
}
