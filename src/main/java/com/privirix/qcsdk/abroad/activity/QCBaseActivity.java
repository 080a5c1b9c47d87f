package com.privirix.qcsdk.abroad.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.util.ActivityUtil;

/** Base of the SDK's screens: loading overlay, fast-click guard, SDK language, login hooks. */
public class QCBaseActivity extends Activity {
    /** Time of the last accepted click (500 ms guard); 0 lets the next click through. */
    public static long lastClickTime = 0L;
    /** The loading overlay (R.id.progress_rLayout). */
    public View progressLayout;
    public View contentView;
    public View maskView;
    public QCAlertDialog alertDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        Context ctx = QCPlatform.getInstance().attachBaseContext(newBase);
        ActivityUtil.settApplicationContext(ctx.getApplicationContext());
        super.attachBaseContext(ctx);
    }

    /** Called right after setContentView: full screen, and the display cutout if the SDK uses it. */
    public void initView() {
        ActivityUtil.fullScreenMode(this);
        if (SdkConfig.adjustCutoutEnabled) {
            ActivityUtil.adjustCutout(this);
        }
    }

    /** Hides the loading overlay and lets the next click through. */
    public void hideProgress() {
        lastClickTime = 0L;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the confirmation field repeats the password; if not, the field is marked, a toast asks for the
     * password again and the next click goes through.
     */
    public boolean confirmsPassword(EditText verifyInput, String password) {
        boolean same = password.equals(verifyInput.getText().toString());
        verifyInput.setSelected(!same);
        if (!same) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
            lastClickTime = 0L;
        }
        return same;
    }

    public void onLoginFailed() {
        hideProgress();
    }

    public void onLoginFinished() {
        hideProgress();
    }

    public void close() {
        hideProgress();
    }

    /** Redraws what depends on the account; the screens that show it override this. */
    public void refreshUi() {
    }

    public void onClickBackButton(View view) {
        ActivityUtil.finish(this);
    }

    public void onClickBlank(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
    }
}
