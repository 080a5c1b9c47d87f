/*
 * Lets a signed-in user remove the phone number from their account: it shows the stored number,
 * requests an SMS code for it and, after a confirmation dialog, passes the entered code to
 * AccountManager to unbind. The progress overlay is shown when the unbind starts and is hidden
 * again in onActivityResult, which also clears the click timestamp. Taps are throttled through the
 * static lastClickTime on QCBaseActivity.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CountdownButton;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.HashMap;

public class UnBindPhoneActivity extends QCBaseActivity {
    public TextView accountText = null;
    public EditText captchaInput = null;
    public Button captchaButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_unbind_phone);
        ActivityUtil.addActivity(this);
        initView();
        // onConfigurationChanged repeats these lookups and the phone display because the layout is
        // inflated again there.
        this.accountText = (TextView) findViewById(R.id.input_account2);
        this.captchaInput = (EditText) findViewById(R.id.input_security_code2);
        this.captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email0);
        this.progressLayout = findViewById(R.id.progress_rLayout);
        String phone = AccountManager.instance.getQcPhone();
        if (!TextUtils.isEmpty(phone)) {
            // The stored number is shown with a leading '+'; with none stored the field is blank,
            // so code requests stop at the empty check.
            this.accountText.setText("+" + phone);
        } else {
            this.accountText.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtil.fullScreenMode(this);
        // Passes this screen's code button and its get-code label to the shared CountdownButton
        // instance on every resume.
        CountdownButton.resendInstance.updateButton(this.captchaButton, getString(R.string.qc_btn_get_code));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.qc_activity_unbind_phone);
        this.accountText = (TextView) findViewById(R.id.input_account2);
        this.captchaInput = (EditText) findViewById(R.id.input_security_code2);
        this.captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email0);
        this.progressLayout = findViewById(R.id.progress_rLayout);
        String phone = AccountManager.instance.getQcPhone();
        if (!TextUtils.isEmpty(phone)) {
            this.accountText.setText("+" + phone);
        } else {
            this.accountText.setText("");
        }
    }

    // True when called again within 500 ms of the previous click
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // A tap within 500 ms of the previous recorded one is rejected; the time is recorded
        // either way.
        boolean isRapid = currentTime - QCBaseActivity.lastClickTime < 500;
        QCBaseActivity.lastClickTime = currentTime;
        return isRapid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result clears the timestamp and hides the overlay shown when the unbind
        // was confirmed.
        QCBaseActivity.lastClickTime = 0;
        this.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClickBlank(View v) {
        super.onClickBlank(v);
    }

    public void onClickCAPTCHAViaPhone(View v) {
        if (!isRapidClick()) {
            String account = this.accountText.getText().toString();
            // The selected state marks the field while it is empty and clears the mark otherwise.
            this.accountText.setSelected(TextUtils.isEmpty(account));
            if (TextUtils.isEmpty(account)) {
                ActivityUtil.showToast(getString(R.string.qc_hint_input_phone_number));
                QCBaseActivity.lastClickTime = 0;
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The number sent is the stored one, without the '+' added for display, together with
            // the unbind channel and the current access token.
            params.put("phone", AccountManager.instance.getQcPhone());
            params.put("channel", "unbind");
            params.put("jwt", AccountManager.instance.getAccessToken());
            IapHelper.sendCaptchaRequest(AccountAction.UnBindPhone, VerifyChannel.SMS, params, getString(R.string.qc_btn_get_code), null);
            // Cleared once the request has been handed off, so the next tap is accepted at once.
            QCBaseActivity.lastClickTime = 0;
        }
    }

    public void onClickUnPhoneLogin(View v) {
        if (!isRapidClick()) {
            final String account = this.accountText.getText().toString();
            final String captcha = this.captchaInput.getText().toString();
            // An empty code marks the field, shows a prompt and clears the timestamp so the user
            // can retry straight away.
            this.captchaInput.setSelected(TextUtils.isEmpty(captcha));
            if (TextUtils.isEmpty(captcha)) {
                ActivityUtil.showToast(getString(R.string.qc_hint_input_validation_code));
                QCBaseActivity.lastClickTime = 0;
                return;
            }
            // Nothing is sent until the user confirms; the cancel button gets no text or action
            // here, and the confirm action shows the overlay before starting the unbind with the
            // entered code and the PhoneSMS account type.
            QCAlertDialog.createWithContent(this, getString(R.string.qc_unbind), getString(R.string.qc_unbind_phone_text)).setCancelButton((String) null, (Runnable) null).setConfirmButton((String) null, new Runnable() {
                @Override
                public void run() {
                    UnBindPhoneActivity.this.progressLayout.setVisibility(View.VISIBLE);
                    AccountManager.instance.unbindSocial(UnBindPhoneActivity.this, captcha, AccountInfo.AccountType.PhoneSMS);
                    QCBaseActivity.lastClickTime = 0;
                }
            }).show();
        }
    }
}
