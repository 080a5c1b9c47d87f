/*
 * Lets a signed-in user attach an email address to the account. One handler checks the typed
 * address and asks IapHelper to send a bind-account captcha by email. The other checks both the
 * address and the code, then passes them with the current login info to
 * AccountLoginManager.updateUserInfo. Both handlers share the static click guard, and the view
 * fields are found again after each layout inflation.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountLoginManager;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CountdownButton;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class BindEmailActivity extends QCBaseActivity {

    public TextView emailInput = null;
    public TextView securityCodeInput = null;

    public Button captchaButton = null;

    /**
     * Reports a click as a repeat when it comes less than 500 ms after the last recorded one, and
     * records the current time either way. For example, clicks at t=1000 and t=1300 give 300 <
     * 500, so the second is ignored.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime < 500;
        lastClickTime = currentTime;
        return isFastClick;
    }

    public void onClickCAPTCHAViaEmail1(View view) {
        if (isDoubleClick()) {
            return;
        }

        String email = emailInput.getText().toString();
        // Marks the field as selected only while it is empty, before any other check runs.
        emailInput.setSelected(TextUtils.isEmpty(email));
        if (TextUtils.isEmpty(email)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_email));
            // Resetting the shared timestamp to 0 lets the next click pass the guard at once, so a
            // rejected input does not block a quick retry.
            lastClickTime = 0L;
            return;
        }
        if (!TextUtils.isEmpty(email) && !Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", email)) {
            ActivityUtil.showToast(getString(R.string.qc_err_email_format_illegal));
            lastClickTime = 0L;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // The request carries the current access token as "jwt" beside the email address.
        params.put("jwt", AccountManager.instance.getAccessToken());
        IapHelper.sendCaptchaRequest(AccountAction.BindAccountInfo, VerifyChannel.Email, params, getString(R.string.qc_btn_get_code), null);
        lastClickTime = 0L;
    }

    public void onClickEmailSubmitButton(View view) {
        if (isDoubleClick()) {
            return;
        }

        String email = emailInput.getText().toString();
        String securityCode = securityCodeInput.getText().toString();
        emailInput.setSelected(TextUtils.isEmpty(email));
        // Both fields are flagged before either check, so a submit with both empty highlights both
        // while the toast names only the email.
        securityCodeInput.setSelected(TextUtils.isEmpty(securityCode));
        if (TextUtils.isEmpty(email)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_email));
            lastClickTime = 0L;
            return;
        }
        if (TextUtils.isEmpty(securityCode)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_validation_code));
            lastClickTime = 0L;
            return;
        }
        // The code must be non-empty before the format check runs, so a badly formed address with
        // no code reports the missing code first.
        if (!TextUtils.isEmpty(email) && !Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", email)) {
            ActivityUtil.showToast(getString(R.string.qc_err_email_format_illegal));
            lastClickTime = 0L;
            return;
        }
        {
            AccountManager accountManager = AccountManager.instance;
            if (email != null) {
                String userId = email;
                // The typed address is sent as the user id with the type tag "email" and the
                // entered code.
                AccountLoginManager.instance.updateUserInfo(new AccountInfo(accountManager.loginInfo), userId, "email", securityCode);
            }
        }
        // The progress overlay is shown once the update has been requested; this handler never
        // hides it.
        progressLayout.setVisibility(View.VISIBLE);
        this.onClickBlank(view);
        lastClickTime = 0L;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // setContentView builds new views, so every field is looked up again here; the old
        // references would point at views no longer on screen.
        setContentView(R.layout.qc_activity_bind_email);

        emailInput = (TextView) findViewById(R.id.input_email);
        securityCodeInput = (TextView) findViewById(R.id.input_security_code);
        captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_bind_email);
        ActivityUtil.addActivity(this);
        initView();
        emailInput = (TextView) findViewById(R.id.input_email);
        securityCodeInput = (TextView) findViewById(R.id.input_security_code);
        captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtil.fullScreenMode(this);
        // On each resume the current captchaButton and its default label are handed to the shared
        // CountdownButton.captchaInstance.
        CountdownButton.captchaInstance.updateButton(captchaButton, getString(R.string.qc_btn_get_code));
    }
}
