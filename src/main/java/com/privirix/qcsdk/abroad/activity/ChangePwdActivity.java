/*
 * Drives a password-reset screen. The user enters an account, an emailed verification code, a new
 * password and its confirmation. onClickCAPTCHAViaEmail checks the account and asks IapHelper to
 * send a change-password code by email. onClickPWDSubmitButton validates every field in order and
 * then POSTs account, password and code with the app language as Accept-Language. The server
 * response goes to a LoginResultCallback that wraps a PasswordChangeHandler built with the
 * intent's mode. Both click handlers share the static lastClickTime debounce from QCBaseActivity.
 * Configuration changes re-inflate the layout, rebind every view field and restore typed text.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountLoginManager;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CountdownButton;
import com.privirix.qcsdk.support.HttpClient;
import com.privirix.qcsdk.support.HttpReporter;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.LoginResultCallback;
import com.privirix.qcsdk.support.PasswordChangeHandler;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePwdActivity extends QCBaseActivity {

    /**
     * Views are bound in onCreate and rebound in onConfigurationChanged, so a reference held from
     * before a configuration change points at a detached view.
     */
    public TextView accountInput;
    public Button submitButton;
    public TextView securityCodeInput;
    public EditText passwordInput;
    public EditText passwordVerifyInput;

    public void onClickPWDSubmitButton(View _view) {
        if (isFastClick()) return;
        String account = accountInput.getText().toString();
        String securityCode = securityCodeInput.getText().toString();
        String newPassword = passwordInput.getText().toString();

        // Each field is marked selected when it is empty, before any early return, so every empty
        // field is flagged on one click, not only the first.
        accountInput.setSelected(TextUtils.isEmpty(account));
        securityCodeInput.setSelected(TextUtils.isEmpty(securityCode));
        passwordInput.setSelected(TextUtils.isEmpty(newPassword));

        if (TextUtils.isEmpty(account)) {
            accountInput.setSelected(true);
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account));
            // isFastClick has just stored the current time, so clearing it lets the user resubmit
            // at once after fixing the input.
            lastClickTime = 0;
            return;
        }

        // 账号须为邮箱, 或6~32位数字、大小写字母及@_.-
        if (!Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", account)
                && !Pattern.matches("^[0-9A-Za-z@_.-]{6,32}$", account)) {
            accountInput.setSelected(true);
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account2));
            lastClickTime = 0;
            return;
        }

        if (TextUtils.isEmpty(securityCode)) {
            securityCodeInput.setSelected(true);
            ActivityUtil.showToast(getString(R.string.qc_hint_input_validation_code));
            lastClickTime = 0;
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_new_password));
            passwordInput.setSelected(true);
            lastClickTime = 0;
            return;
        } else if (newPassword.length() < 6 || newPassword.length() > 32) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
            lastClickTime = 0;
            return;
        }

        // When the confirmation check fails, submission stops before the progress layout appears
        // or any request is made.
        if (!confirmsPassword(passwordVerifyInput, newPassword)) {
            return;
        }

        Intent intent = getIntent();
        // Without an intent or a "mode" extra, mode falls back to 0; it is handed only to
        // PasswordChangeHandler.
        int mode = intent != null ? intent.getIntExtra("mode", 0) : 0;

        // The progress overlay is made visible before the request is issued.
        progressLayout.setVisibility(View.VISIBLE);
        AccountManager accountManager = AccountManager.instance;
        try {
            JSONObject object = new JSONObject();
            object.put("account", account);
            object.put("password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountLoginManager loginManager = AccountLoginManager.instance;
        // The handler receives the account manager, this activity and mode, and
        // LoginResultCallback wraps it together with the login manager to process the server
        // result.
        PasswordChangeHandler handler = new PasswordChangeHandler(accountManager, this, mode);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", newPassword);
        params.put("code", securityCode);
        // The body carries account, password and code, so the server checks the emailed code
        // together with the reset.
        new HttpReporter().request(new String[]{IapHelper.resolveHostUrl("https://%s.gamesdk.example/password")}, headers, params,
                HttpClient.HttpMethod.POST, new LoginResultCallback(loginManager, this, handler), true);
        // After the request is issued, the keyboard is dismissed and the debounce timestamp is
        // cleared.
        onClickBlank(_view);
        lastClickTime = 0;
    }

    // 两次点击间隔小于500ms视为重复点击
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - QCBaseActivity.lastClickTime < 500L;
        QCBaseActivity.lastClickTime = now;
        return fast;
    }

    /**
     * Each eye icon's selected state records whether its field shows plain text. The listeners
     * hold the icons found at call time, so this must run again after every setContentView.
     */
    public final void initPasswordToggles() {
        final ImageView passwordToggle1 = findViewById(R.id.iv_qc_show_pwd1);
        passwordToggle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = passwordToggle1.isSelected();
                // An unselected icon means the text is hidden, so the click switches to visible
                // text and then flips the icon's state.
                passwordInput.setTransformationMethod(!selected ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                passwordToggle1.setSelected(!selected);
            }
        });

        final ImageView passwordToggle2 = findViewById(R.id.iv_qc_show_pwd2);
        passwordToggle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = passwordToggle2.isSelected();
                passwordVerifyInput.setTransformationMethod(!selected ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordVerifyInput.setSelection(passwordVerifyInput.getText().toString().length());
                passwordToggle2.setSelected(!selected);
            }
        });
    }

    @Override
    public void onClickBlank(View _view) {
        // The keyboard is hidden through the window token of whichever view was clicked.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_view.getWindowToken(), 0);
        // Only the password and code fields drop focus; the account and confirmation fields keep
        // theirs.
        passwordInput.clearFocus();
        securityCodeInput.clearFocus();
    }

    /**
     * Uses the same two account patterns as submission. Only a matching account is cleared of its
     * error mark and sent in the code request. lastClickTime is reset on every branch, so this
     * button is debounced only against clicks that arrive before it finishes.
     */
    public void onClickCAPTCHAViaEmail(View _view) {
        if (isFastClick()) return;
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account));
        } else if (Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", account)
                || Pattern.matches("^[0-9A-Za-z@_.-]{6,32}$", account)) {

            accountInput.setSelected(false);

            // 发送验证码
            HashMap<String, String> params = new HashMap<>();
            params.put("account", account);

            // The request is tagged as a change-password action sent over the email channel, with
            // the get-code label passed along.
            IapHelper.sendCaptchaRequest(AccountAction.ChangePassword, VerifyChannel.Email, params, getString(R.string.qc_btn_get_code), null);
        } else {
            accountInput.setSelected(true);
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account2));
        }
        lastClickTime = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saves the view hierarchy state before the new layout replaces the views, then restores
        // it after rebinding, so typed text survives the re-inflation.
        Bundle typed = getWindow().saveHierarchyState();
        setContentView(R.layout.qc_activity_chg_pwd);
        accountInput = findViewById(R.id.input_account3);
        submitButton = (Button) findViewById(R.id.btn_chg_pwd3);
        securityCodeInput = findViewById(R.id.input_security_code3);
        passwordInput = findViewById(R.id.input_password);
        passwordVerifyInput = findViewById(R.id.input_password_verify);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        getWindow().restoreHierarchyState(typed);
        // The new layout has new eye icons, so their listeners are attached again.
        initPasswordToggles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_chg_pwd);
        // The activity is registered with ActivityUtil and the base initView runs before the view
        // fields are bound.
        ActivityUtil.addActivity(this);
        initView();
        accountInput = findViewById(R.id.input_account3);
        submitButton = (Button) findViewById(R.id.btn_chg_pwd3);
        securityCodeInput = findViewById(R.id.input_security_code3);
        passwordInput = findViewById(R.id.input_password);
        passwordVerifyInput = findViewById(R.id.input_password_verify);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        initPasswordToggles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hands submitButton and the get-code label to the shared
        // CountdownButton.captchaInstance.
        CountdownButton.captchaInstance.updateButton(submitButton, getString(R.string.qc_btn_get_code));
    }
}
