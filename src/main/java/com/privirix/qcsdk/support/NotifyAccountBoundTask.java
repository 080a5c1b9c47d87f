/*
 * Final step of the BindCallback chain: it converts the manager's current loginInfo with
 * toLoginJson and sends the result both to CallbackRegistry.notifyBindAccountSuccess and to the
 * registered callback's onBindAccountSuccess.
 */
package com.privirix.qcsdk.support;

public class NotifyAccountBoundTask implements Runnable {
    public final UiPostTask uiPostTask;

    public NotifyAccountBoundTask(UiPostTask uiPostTask) {
        this.uiPostTask = uiPostTask;
    }

    @Override
    public void run() {
        AccountManager manager = this.uiPostTask.bindSuccessTask.bindCallback.accountManager;

        CallbackRegistry.notifyBindAccountSuccess(manager.toLoginJson(manager.loginInfo));
        CallbackRegistry.getCallback().onBindAccountSuccess(manager.toLoginJson(this.uiPostTask.bindSuccessTask.bindCallback.accountManager.loginInfo));
    }
}
