/*
 * Runs after an account unbind succeeds. It resets the calling screen, shows a success prompt and
 * re-queries account info, and once that query calls back it closes an UnBindPhoneActivity with
 * RESULT_OK.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.view.View;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.BindOhtersActivity;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.abroad.activity.UnBindPhoneActivity;
import com.privirix.qcsdk.util.ActivityUtil;

public class UnbindResultRunnable implements Runnable {

  public final UnbindCallback task;

  @Override
  public void run() {
    if (task.activity instanceof BindOhtersActivity) {
      BindOhtersActivity bindActivity = (BindOhtersActivity) task.activity;
      bindActivity.onUnbindComplete();
    }
    else if (task.activity instanceof UnBindPhoneActivity) {
      UnBindPhoneActivity unbindActivity = (UnBindPhoneActivity) task.activity;
      // Resets the shared lastClickTime to zero and hides the progress overlay of the phone unbind
      // screen.
      QCBaseActivity.lastClickTime = 0L;
      unbindActivity.progressLayout.setVisibility(View.GONE);
    }

    // refreshUi is posted to the UI thread, unlike the direct view changes above, which run on the
    // caller's thread.
    ActivityUtil.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        if(task.activity instanceof QCBaseActivity) {
          QCBaseActivity baseActivity = (QCBaseActivity) task.activity;
          baseActivity.refreshUi();
        }
      }
    });

    String text = ActivityUtil.getLocalizedString(R.string.qc_err_unbind_account_success);
    AccountLoginManager.instance.showPromptOnThread(task.activity, text, true, false);
    task.accountManager.queryAccountInfo(task.activity, new Runnable() {
      @Override
      public void run() {
        ActivityUtil.runOnUIThread(new Runnable() {
          @Override
          public void run() {
            // Checks isFinishing so a screen that is already closing is not given a result or
            // finished a second time.
            if(task.activity instanceof UnBindPhoneActivity && !task.activity.isFinishing()) {
              task.activity.setResult(Activity.RESULT_OK);
              ActivityUtil.finish(task.activity);
            }
          }
        });

      }
    }, false, false, false);
  }

  public UnbindResultRunnable(UnbindCallback task) {
    this.task = task;
  }
}
