/*
 * Final step of the BindResultCallback chain: it converts the manager's loginInfo to login JSON at
 * the moment it runs and passes the result to the registered callback's onBindAccountSuccess.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.QCSDKCallback;

public class NotifyAccountBoundUiTask implements Runnable {
    public final BindCompleteTask bindCompleteTask;

    public NotifyAccountBoundUiTask(BindCompleteTask bindCompleteTask) {
        this.bindCompleteTask = bindCompleteTask;
    }

    @Override
    public void run() {
        QCSDKCallback callback = CallbackRegistry.getCallback();
        AccountManager manager = this.bindCompleteTask.bindSuccessUiTask.bindResultCallback.accountManager;
        callback.onBindAccountSuccess(manager.toLoginJson(manager.loginInfo));
    }
}
