/*
 * Posted by LoginCallback to the UI thread when a login reply has no data; closes the callback's
 * activity only if it is a QCBaseActivity.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.QCBaseActivity;

public class BaseActivityCloseTask  implements Runnable {
    public final LoginCallback loginCallback;

    public BaseActivityCloseTask(LoginCallback callback)
    {
        loginCallback = callback;
    }

    @Override
    public void run() {
        if(loginCallback.activity instanceof QCBaseActivity) {
            QCBaseActivity activity = (QCBaseActivity)loginCallback.activity;
            activity.close();
        }
    }
}
