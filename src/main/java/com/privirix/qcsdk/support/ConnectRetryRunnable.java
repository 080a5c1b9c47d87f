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
        uiTask.listener.billing.runAfterStartConnection(uiTask.listener.task, uiTask.attempt);
    }
}
