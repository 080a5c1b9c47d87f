/*
 * UI-thread step after a bind reported through BindResultCallback. It updates or unlocks the
 * calling activity, shows a success message, and refreshes account info with BindCompleteTask as
 * the Runnable, so the bind is reported to the SDK callback afterwards.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.view.View;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.BindOhtersActivity;
import com.privirix.qcsdk.abroad.activity.PhoneActivity;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;

public class BindSuccessUiTask implements Runnable {
    public final BindResultCallback bindResultCallback;

    public BindSuccessUiTask(BindResultCallback bindResultCallback) {

        this.bindResultCallback = bindResultCallback;
    }

    @Override
    public void run() {

        // BindOhtersActivity also gets its bind view updated with the account and email, and its
        // current platform logged out; both activity types get lastClickTime reset and their
        // progress layout hidden.
        if (this.bindResultCallback.activity instanceof BindOhtersActivity) {
            ((BindOhtersActivity)this.bindResultCallback.activity).updateBindView(true, this.bindResultCallback.accountInfo.account, this.bindResultCallback.accountInfo.email);
            ((BindOhtersActivity)this.bindResultCallback.activity).logoutCurrentPlatform();
            QCBaseActivity.lastClickTime = 0L;
            ((BindOhtersActivity)this.bindResultCallback.activity).progressLayout.setVisibility(View.GONE);
        } else if (this.bindResultCallback.activity instanceof PhoneActivity) {
            QCBaseActivity.lastClickTime = 0L;
            ((PhoneActivity) this.bindResultCallback.activity).progressLayout.setVisibility(View.GONE);
        }

        String msg = ActivityUtil.getLocalizedString(R.string.qc_msg_bind_user_info_success);

        // PhoneActivity gets a message box; other activities hide their progress through
        // ProgressHideTask, which acts only on a QCBaseActivity, and get a prompt from
        // AccountLoginManager.
        if (bindResultCallback.activity instanceof PhoneActivity) {
            ActivityUtil.openMsgBox(msg, 2, true, this.bindResultCallback.activity);
        } else {
            ActivityUtil.runOnUIThread(new ProgressHideTask(this));
            AccountLoginManager.instance.showPromptOnThread(bindResultCallback.activity, msg, true, false);
        }

        AccountManager manager = bindResultCallback.accountManager;
        Activity activity = bindResultCallback.activity;
        BindCompleteTask e = new BindCompleteTask(this);
        AccountManager instance = AccountManager.instance;
        manager.queryAccountInfo(activity, e, false, false, false);
    }
}
