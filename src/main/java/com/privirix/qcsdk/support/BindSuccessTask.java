/*
 * Applies a successful bind on the UI thread. It installs the returned AccountInfo as the
 * manager's loginInfo, shows a success message, and then starts a new account-info query with
 * UiPostTask as its Runnable, which leads to the bind notification.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class BindSuccessTask implements Runnable {
    public final BindCallback bindCallback;
    public final AccountInfo accountInfo;

    public BindSuccessTask(BindCallback bindCallback, AccountInfo info) {
        this.bindCallback = bindCallback;
        this.accountInfo = info;
    }

    @Override
    public void run() {
        // Cleared before the object becomes loginInfo, so the stored info no longer shows a
        // pending bind.
        this.accountInfo.bindPending = false;
        AccountManager manager = this.bindCallback.accountManager;
        synchronized (manager) {
            manager.loginInfo = this.accountInfo;
        }

        String res;
        if (this.bindCallback.bindType == 3) {
            res = ActivityUtil.getLocalizedString(R.string.qc_msg_bind_email_success);
        } else {
            res = ActivityUtil.getLocalizedString(R.string.qc_msg_bind_user_info_success);
        }

        ActivityUtil.openMsgBox(res, 2, true, this.bindCallback.activity);

        this.bindCallback.accountManager.queryAccountInfo(this.bindCallback.activity, new UiPostTask(this), false, false, false);
    }
}
