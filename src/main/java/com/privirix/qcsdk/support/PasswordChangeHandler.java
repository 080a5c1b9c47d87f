/*
 * Reports the result of a password change to the user: it hides the activity's progress indicator,
 * then picks a success message based on the mode and on whether an account is logged in.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;

public class PasswordChangeHandler implements SdkMarker {

    public final AccountManager accountManager;
    public final Activity activity;
    /**
     * Value 3 selects the success dialog that closes the activity, whatever the login state.
     */
    public final int mode;

    public void showChangeResult()
    {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof QCBaseActivity) {
                    ((QCBaseActivity)activity).hideProgress();
                }
            }
        });

        // Mode 3 and the no-login case show the same success dialog, whose action finishes the
        // activity.
        if (mode == 3) {
            MessageBoxRunnable msgBoxRunnable = new MessageBoxRunnable(
                    AccountLoginManager.instance,
                    activity,
                    ActivityUtil.getLocalizedString(R.string.qc_msg_change_password_success),
                    true,
                    new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtil.finish(activity);
                        }
                    });
            ActivityUtil.runOnUIThread(msgBoxRunnable);
        } else if (accountManager.getLoginType() == AccountInfo.AccountType.None) {
            MessageBoxRunnable msgBoxRunnable = new MessageBoxRunnable(
                    AccountLoginManager.instance,
                    activity,
                    ActivityUtil.getLocalizedString(R.string.qc_msg_change_password_success),
                    true,
                    new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtil.finish(activity);
                        }
                    });
            ActivityUtil.runOnUIThread(msgBoxRunnable);
        } else {
            // A logged-in account gets the change-and-relogin message instead, and the activity is
            // not finished here.
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_change_password_success_and_relogin), 1, activity);
        }
    }

    public PasswordChangeHandler(AccountManager accountManager, Activity activity, int mode) {
        this.accountManager = accountManager;
        this.activity = activity;
        this.mode = mode;
    }
}
