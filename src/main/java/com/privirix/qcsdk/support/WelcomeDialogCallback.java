/*
 * Refreshes the welcome dialog's clause text when accept receives a non-null value. The work is
 * posted to the UI thread and skipped if the dialog's activity is gone or finishing, or if its
 * dialog is not showing.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.fragment.WelcomeFragmentDialog;
import com.privirix.qcsdk.util.ActivityUtil;

public class WelcomeDialogCallback implements Callback2 {

    public final WelcomeFragmentDialog dialog;

    @Override
    public void accept(Object source) {
        if(source!=null){
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog.getActivity() != null && !dialog.getActivity().isFinishing() && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                        dialog.refreshClauseText();
                    }
                }
            });
        }
    }

    public WelcomeDialogCallback(WelcomeFragmentDialog dialog) {
        this.dialog = dialog;
    }
}
