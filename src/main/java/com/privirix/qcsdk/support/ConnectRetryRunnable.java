/*
 * UI-thread half of a connection retry: re-enters runAfterStartConnection with the listener's
 * onConnected task and the carried attempt count.
 */
package com.privirix.qcsdk.support;

public class ConnectRetryRunnable
    implements Runnable
{
    public final ConnectRetryUiTask   uiTask;

    public ConnectRetryRunnable(ConnectRetryUiTask uiTask)
    {
        this.uiTask = uiTask;
    }

    @Override
    public void run()
    {
        uiTask.listener.owner.runAfterStartConnection(uiTask.listener.onConnected, uiTask.attempt);
    }
}
