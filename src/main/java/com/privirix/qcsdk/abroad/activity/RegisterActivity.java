/*
 * Runs the screen for creating an account from an email address and password or, when the
 * launching intent's integer "mode" extra is 2 or 3, binding one. Both onCreate and
 * onConfigurationChanged inflate the same layout, cache the widgets in fields, wire the password
 * toggles and build the agreement text, then choose between a direct submit button and a next-step
 * button. Submitting checks the email, verification code, password length, confirmation field and
 * agreement checkbox before calling AccountManager.instance.register. The next-step path runs the
 * same checks, gathers identity details from RealNameActivity under request code 100, and submits
 * from onActivityResult. Click handlers share lastClickTime through isRapidClick, so taps less
 * than 500 ms apart are ignored.
 */
package com.privirix.qcsdk.abroad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.support.CountdownButton;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class RegisterActivity extends QCBaseActivity {

    public static final String TAG = RegisterActivity.class.getSimpleName();

    public CheckBox protocolCheckBox = null;
    public Button captchaButton = null;

    public TextView titleText;
    public Button submitButton;

    public TextView accountInput;
    public TextView securityCodeInput;

    public Button nextStepButton;
    public TextView userProtocolView;
    public EditText passwordInput, passwordVerifyInput;

    /**
     * Set once when the activity is constructed, then refreshed in setupAgreementText and in each
     * link click; the default agreement URLs in setupAgreementText and
     * onClickProtocol/onClickProtocol2 insert this code into the path.
     */
    public String curLanguage = AppLanguageUtils.getCurAppLanguage();

    /**
     * Identity details returned by RealNameActivity in onActivityResult. They stay null until that
     * screen returns, are sent to register only in mode 0, and are passed back to RealNameActivity
     * as prefill on the next next-step click.
     */
    public String realName = null;
    public String idCardNo = null;
    public String birthday = null;
    public String address = null;
    public String phone = null;
    public String email = null;
    public String idCardDate = null;
    public String idCardOrgan = null;

    /**
     * Repeats onCreate's setup without initView or ActivityUtil.addActivity. The layout is
     * inflated again, so every cached widget reference must be looked up again or it would still
     * point at the old, detached views.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A fresh inflation creates new widgets with layout defaults, so text typed before the
        // change is not carried into these views.
        setContentView(R.layout.qc_activity_register);

        this.titleText = (TextView) findViewById(R.id.title);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.nextStepButton = (Button) findViewById(R.id.btn_next_step);
        this.accountInput = (TextView) findViewById(R.id.input_account2);
        this.securityCodeInput = (TextView) findViewById(R.id.input_security_code2);
        this.captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email0);
        this.userProtocolView = (TextView) findViewById(R.id.user_protocol);
        this.passwordInput = (EditText) findViewById(R.id.input_password2);
        this.passwordVerifyInput = (EditText) findViewById(R.id.input_password_verify2);
        this.protocolCheckBox = (CheckBox) findViewById(R.id.check_box_protocol);

        // progressLayout is made visible while a register request is sent and hidden again in
        // onRegisterSuccess.
        this.progressLayout = findViewById(R.id.progress_rLayout);
        this.contentView = findViewById(android.R.id.content);
        setupPasswordToggles();
        loadAgreements();

        final Intent intent = getIntent();
        final String defaultLocale = AppLanguageUtils.getCurAppLanguage();
        // For Vietnamese with SdkConfig.isVerified == 1, registering goes through RealNameActivity
        // first, so the next-step button takes the submit button's place.
        if ("vi-vn".equals(defaultLocale) && SdkConfig.isVerified == 1) {

            this.submitButton.setVisibility(View.GONE);
            this.nextStepButton.setVisibility(View.VISIBLE);

        } else {
            this.submitButton.setVisibility(View.VISIBLE);
            this.nextStepButton.setVisibility(View.GONE);

        }

        if (intent != null) {
            // A missing "mode" extra reads as 0, which is plain registration.
            int mode = intent.getIntExtra("mode", 0);
            // Bind mode 3 always shows the submit button with bind texts, overriding the
            // Vietnamese next-step choice made just above.
            if (mode == 3) {
                this.submitButton.setVisibility(View.VISIBLE);
                this.nextStepButton.setVisibility(View.GONE);
                this.titleText.setText(getString(R.string.qc_btn_bind_email2));
                this.submitButton.setText(getString(R.string.qc_btn_bind));
            } else {
                this.titleText.setText(getString(R.string.qc_title_register));
                this.submitButton.setText(getString(R.string.qc_btn_register));
            }


        }
    }

    /**
     * Inflates the layout, caches the widgets, and decides which action button and which titles to
     * show from the language, SdkConfig.isVerified and the "mode" extra.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qc_activity_register);
        ActivityUtil.addActivity(this);

        initView();

        this.titleText = (TextView) findViewById(R.id.title);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.nextStepButton = (Button) findViewById(R.id.btn_next_step);
        this.accountInput = (TextView) findViewById(R.id.input_account2);
        this.securityCodeInput = (TextView) findViewById(R.id.input_security_code2);
        this.captchaButton = (Button) findViewById(R.id.btn_CAPTCHA_via_email0);
        this.userProtocolView = (TextView) findViewById(R.id.user_protocol);
        this.passwordInput = (EditText) findViewById(R.id.input_password2);
        this.passwordVerifyInput = (EditText) findViewById(R.id.input_password_verify2);
        this.protocolCheckBox = (CheckBox) findViewById(R.id.check_box_protocol);

        this.progressLayout = findViewById(R.id.progress_rLayout);
        this.contentView = findViewById(android.R.id.content);
        setupPasswordToggles();
        loadAgreements();

        final Intent intent = getIntent();
        final String defaultLocale = AppLanguageUtils.getCurAppLanguage();
        // Same choice as in onConfigurationChanged: the button visibility is settled first, so the
        // mode 3 branch below can override it.
        if ("vi-vn".equals(defaultLocale) && SdkConfig.isVerified == 1) {

            this.submitButton.setVisibility(View.GONE);
            this.nextStepButton.setVisibility(View.VISIBLE);

        } else {
            this.submitButton.setVisibility(View.VISIBLE);
            this.nextStepButton.setVisibility(View.GONE);

        }

        if (intent != null) {
            int mode = intent.getIntExtra("mode", 0);
            if (mode == 3) {
                this.submitButton.setVisibility(View.VISIBLE);
                this.nextStepButton.setVisibility(View.GONE);
                this.titleText.setText(getString(R.string.qc_btn_bind_email2));
                this.submitButton.setText(getString(R.string.qc_btn_bind));
            } else {
                this.titleText.setText(getString(R.string.qc_title_register));
                this.submitButton.setText(getString(R.string.qc_btn_register));
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, passes this screen's captcha button and its idle label to the shared
        // countdown instance.
        CountdownButton.captchaInstance.updateButton(captchaButton, getString(R.string.qc_btn_get_code));
        // Also runs from onCreate, so on first start the agreement text is built twice.
        loadAgreements();
    }

    // 加载协议
    public final void loadAgreements() {
        // Builds the text from cached values at once, so the links work before the fetch
        // completes.
        setupAgreementText();
        SdkConfig.fetchPrivacyUrls(new Callback2() {
            @Override
            public void accept(Object object) {
                // A null result leaves the text already set in place; a non-null one rebuilds it
                // on the UI thread.
                if (object != null) {
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped while the activity is finishing, since its views are about
                            // to go away.
                            if (!isFinishing()) {
                                setupAgreementText();
                            }
                        }
                    });
                }
            }
        });
    }

    // 设置协议文本
    public final void setupAgreementText() {

        try {
            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_url");
            // Only the two cached display names are used below; each is substituted for a link's
            // visible text when it matches the configured name.
            String temServiceName = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_name");
            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_url");
            String temPrivacyName = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_name");

            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_law");
            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_name");

            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_law");
            IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_name");

            // Link positions are fixed character offsets into this localized string, so editing a
            // translation's wording requires updating its offsets below.
            final CharSequence fullText = getText(R.string.qc_msg_please_agree_user_protocol2);

            final SpannableString ss = new SpannableString(fullText);

            int startIndex1;
            int endIndex1;
            int startIndex2;
            int endIndex2;


            this.curLanguage = AppLanguageUtils.getCurAppLanguage();
            if ("zh-cn".equals(this.curLanguage)) {
                // 中文：
                final String spe = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
                // Chinese text from the special edition (resource value "3") has longer link
                // titles. For a 60-character text, the links cover 24–42 and 42–60; otherwise
                // 44–52 and 52–60.
                if ("3".equals(spe)) {

                    startIndex1 = fullText.length() - 36;
                    endIndex1 = fullText.length() - 18;
                    startIndex2 = fullText.length() - 18;
                    endIndex2 = fullText.length();
                } else {
                    startIndex1 = fullText.length() - 16;
                    endIndex1 = fullText.length() - 8;
                    startIndex2 = fullText.length() - 8;
                    endIndex2 = fullText.length();
                }


            } else if ("zh-tw".equals(this.curLanguage)) {  // 繁体：
                startIndex1 = fullText.length() - 16;
                endIndex1 = fullText.length() - 8;
                startIndex2 = fullText.length() - 8;
                endIndex2 = fullText.length();
            } else if ("ja-jp".equals(this.curLanguage)) {
                // Japanese offsets count from the start of the string: 1–8, then 10–25, with a
                // third link at 27–37 added further down.
                startIndex1 = 1;
                endIndex1 = 8;
                startIndex2 = 10;
                endIndex2 = 25;
            } else if ("th-th".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 46;
                endIndex1 = fullText.length() - 27;
                startIndex2 = fullText.length() - 23;
                endIndex2 = fullText.length();
            } else if ("id-id".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 23;
                endIndex1 = fullText.length() - 19;
                startIndex2 = fullText.length() - 15;
                endIndex2 = fullText.length();
            } else if ("vi-vn".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 53;
                endIndex1 = fullText.length() - 22;
                startIndex2 = fullText.length() - 20;
                endIndex2 = fullText.length();
            } else if ("de-de".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 57;
                endIndex1 = fullText.length() - 26;
                startIndex2 = fullText.length() - 21;
                endIndex2 = fullText.length();
            } else if ("es-es".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 70;
                endIndex1 = fullText.length() - 33;
                startIndex2 = fullText.length() - 23;
                endIndex2 = fullText.length();
            } else if ("fr-fr".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 66;
                endIndex1 = fullText.length() - 32;
                startIndex2 = fullText.length() - 28;
                endIndex2 = fullText.length();
            } else if ("it-it".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 65;
                endIndex1 = fullText.length() - 25;
                startIndex2 = fullText.length() - 22;
                endIndex2 = fullText.length();
            } else if ("pt-pt".equals(this.curLanguage)) {
                startIndex1 = fullText.length() - 69;
                endIndex1 = fullText.length() - 31;
                startIndex2 = fullText.length() - 23;
                endIndex2 = fullText.length();
            } else {
                // Fallback for any other language code. For a 50-character text, the first link
                // covers 27–31 and the second 36–50.
                startIndex1 = fullText.length() - 23;
                endIndex1 = fullText.length() - 19;
                startIndex2 = fullText.length() - 14;
                endIndex2 = fullText.length();
            }


            // 软件许可及服务协议
            String serviceProtocolUrl = String.format(Locale.getDefault(), "https://law.sample-studio.example/%s/service_agreement.html", this.curLanguage);

            // Each link's URL is the per-language page unless the special-edition resource equals
            // "3", in which case SdkConfig's URL is used; onClickProtocol applies the same rule
            // and can also replace it with a cached URL.
            final String specialEdition = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
            if ("3".equals(specialEdition)) {
                serviceProtocolUrl = SdkConfig.serviceAgreementUrl;
            }

            // The span's URL is not opened directly; onClick sends the tap to onClickProtocol,
            // which picks the final URL and title.
            ss.setSpan(new URLSpan(serviceProtocolUrl) {
                @Override
                public void onClick(View widget) {

                    Log.i(TAG, " URLSpan onClick1");
                    curLanguage = AppLanguageUtils.getCurAppLanguage();
                    // Agreement links do nothing for Vietnamese with SdkConfig.isVerified == 1,
                    // the same case that shows the next-step button.
                    if ("vi-vn".equals(curLanguage) && SdkConfig.isVerified == 1) {
                        return;
                    }

                    onClickProtocol(widget);

                }

                // Draws the link text in the theme green without an underline; the other two spans
                // use the same style.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.qc_theme_green)); // 设置链接颜色
                    ds.setUnderlineText(false); // 不显示下划线
                }
            }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 个人信息保护政策
            String privacyPolicyUrl = String.format(Locale.getDefault(), "https://law.sample-studio.example/%s/privacy_policy.html", this.curLanguage);
            if ("3".equals(specialEdition)) {
                privacyPolicyUrl = SdkConfig.privacyPolicyUrl;
            }
            // Second link. In Japanese it opens the fixed account-terms page through
            // onClickProtocol3; in every other language it opens the privacy page through
            // onClickProtocol2.
            ss.setSpan(new URLSpan(privacyPolicyUrl) {
                @Override
                public void onClick(View widget) {

                    Log.i(TAG, " URLSpan onClick2");
                    curLanguage = AppLanguageUtils.getCurAppLanguage();
                    if ("vi-vn".equals(curLanguage) && SdkConfig.isVerified == 1) {
                        return;
                    }
                    if ("ja-jp".equals(curLanguage)) {
                        onClickProtocol3(widget);
                    } else {
                        onClickProtocol2(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.qc_theme_green)); // 设置链接颜色
                    ds.setUnderlineText(false); // 不显示下划线
                }
            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only Japanese gets a third link, at the fixed range 27–37. It opens the privacy page
            // through onClickProtocol2.
            if ("ja-jp".equals(this.curLanguage)) {
                // 日本用账号利用规约
                String privacyPolicyUrl3 = String.format(Locale.getDefault(), "https://pay.sample-studio.example/serviceaccount", this.curLanguage);
                ss.setSpan(new URLSpan(privacyPolicyUrl3) {
                    @Override
                    public void onClick(View widget) {

                        Log.i(TAG, " URLSpan onClick3");
                        curLanguage = AppLanguageUtils.getCurAppLanguage();
                        if ("vi-vn".equals(curLanguage) && SdkConfig.isVerified == 1) {
                            return;
                        }
                        onClickProtocol2(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.qc_theme_green)); // 设置链接颜色
                        ds.setUnderlineText(false); // 不显示下划线
                    }
                }, 27, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Copied into a builder so link text can be replaced while the spans stay attached.
            SpannableStringBuilder builder = new SpannableStringBuilder(ss);
            URLSpan[] urlSpans1 = builder.getSpans(0, builder.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans1) {
                int start = builder.getSpanStart(urlSpan);
                int end = builder.getSpanEnd(urlSpan);
                String spanText = builder.subSequence(start, end).toString();
                // With no configured name there is nothing to match, so every span is passed over.
                if (TextUtils.isEmpty(SdkConfig.eulaName)) {
                    continue;
                }
                // Only the link whose visible text equals SdkConfig.eulaName gets the cached
                // service name, and only if one is cached. The loop stops at the first match even
                // when nothing is cached.
                if (SdkConfig.eulaName.equals(spanText)) {
                    if (!TextUtils.isEmpty(temServiceName)) {
                        Log.i(TAG, "URLSpan text1：" + spanText);
                        builder = (SpannableStringBuilder) builder.replace(start, end, temServiceName);
                    }

                    break;
                }
            }

            // The spans are queried again because the replacement above can change the text length
            // and shift the later span's offsets.
            URLSpan[] urlSpans2 = builder.getSpans(0, builder.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans2) {
                int start = builder.getSpanStart(urlSpan);
                int end = builder.getSpanEnd(urlSpan);
                String spanText = builder.subSequence(start, end).toString();
                if (TextUtils.isEmpty(SdkConfig.privacyPolicyName)) {
                    continue;
                }
                if (SdkConfig.privacyPolicyName.equals(spanText)) {
                    if (!TextUtils.isEmpty(temPrivacyName)) {
                        Log.i(TAG, "URLSpan text2：" + spanText);
                        builder = (SpannableStringBuilder) builder.replace(start, end, temPrivacyName);
                    }

                    break;
                }
            }

            userProtocolView.setText(builder);
            // LinkMovementMethod makes the TextView dispatch taps to the URLSpans; without it,
            // onClick would never run.
            userProtocolView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (ArrayIndexOutOfBoundsException ae) {
            // Any failure, such as an offset outside the string, is printed and the view keeps
            // whatever text it had before.
            ae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each eye icon uses its own selected state to track whether its password field is shown in
     * plain text.
     */
    public final void setupPasswordToggles() {
        final ImageView showPasswordToggle1 = (ImageView) findViewById(R.id.iv_qc_show_pwd1);
        showPasswordToggle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unselected icon means the text is hidden, so this click reveals it and marks
                // the icon selected; a second click masks it again.
                final boolean isSelected = showPasswordToggle1.isSelected();
                passwordInput.setTransformationMethod(!isSelected ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());

                // Moves the cursor to the end of the text so it stays after the last character
                // when the display changes.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                showPasswordToggle1.setSelected(!isSelected);
            }
        });

        final ImageView showPasswordToggle2 = (ImageView) findViewById(R.id.iv_qc_show_pwd2);
        showPasswordToggle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isSelected = showPasswordToggle2.isSelected();
                passwordVerifyInput.setTransformationMethod(!isSelected ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());

                passwordVerifyInput.setSelection(passwordVerifyInput.getText().toString().length());
                showPasswordToggle2.setSelected(!isSelected);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RealNameActivity (request code 100) is handled. The eight
        // detail extras are stored and the registration is submitted at once, through the same
        // validation as the submit button.
        if ((resultCode == RESULT_OK) && (requestCode == 100)) {
            this.realName = data.getStringExtra("name");
            this.idCardNo = data.getStringExtra("id_card_no");
            this.birthday = data.getStringExtra("birthday");
            this.address = data.getStringExtra("address");
            this.phone = data.getStringExtra("phone");
            this.email = data.getStringExtra("email");
            this.idCardDate = data.getStringExtra("idcard_date");
            this.idCardOrgan = data.getStringExtra("idcard_organ");
            final View view = findViewById(R.id.btn_submit);
            // The submit button view is passed only to satisfy the handler's signature.
            onClickRegisterBtn(view);
        }
    }


    @Override
    public void onClickBlank(View view) {
        // Removes focus from the account and password fields when the empty area is tapped.
        super.onClickBlank(view);

        accountInput.clearFocus();
        passwordInput.clearFocus();
    }

    /**
     * Inverts the checkbox state, so a tap on a separate view bound to this handler behaves like a
     * tap on the box.
     */
    public void onClickCheckBox(View view) {
        protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
    }

    /**
     * In modes 2 and 3 this opens BindAccountActivity with the same mode; in any other mode it
     * closes this screen and goes back to the previous one.
     */
    public void onClickHaveAccount(View view) {
        if (isRapidClick()) return;
        final Intent intent = getIntent();
        final int mode = intent.getIntExtra("mode", 0);
        if (mode == 2) {
            final Intent it = new Intent(RegisterActivity.this, BindAccountActivity.class);
            it.putExtra("mode", 2);
            ActivityUtil.start(RegisterActivity.this, it);
        } else if (mode == 3) {
            final Intent it = new Intent(RegisterActivity.this, BindAccountActivity.class);
            it.putExtra("mode", 3);
            ActivityUtil.start(RegisterActivity.this, it);
        } else {
            ActivityUtil.finish(RegisterActivity.this);
        }

        // Resetting to 0 means the next click is measured against 0, so it is never treated as
        // rapid.
        lastClickTime = 0;
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing a toast. Each early
     * return clears lastClickTime so the user can retry at once.
     */
    public void onClickRegisterBtn(View view) {
        if (isRapidClick()) return;
        final String account = accountInput.getText().toString();
        final String securityCode = securityCodeInput.getText().toString();
        final String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_email));
            lastClickTime = 0;
            return;
        }

        if (!TextUtils.isEmpty(account) &&
                !Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", account)) {
            ActivityUtil.showToast(getString(R.string.qc_err_email_format_illegal));
            accountInput.setSelected(true);
            lastClickTime = 0;
            return;
        }

        accountInput.setSelected(false);

        if (TextUtils.isEmpty(securityCode)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_validation_code));
            lastClickTime = 0;
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password));
            passwordInput.setSelected(true);
            lastClickTime = 0;
            return;
        }

        // Allowed lengths are 6 to 32 inclusive: 5 characters are rejected and 32 are accepted.
        if (password.length() < 6 || password.length() > 32) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
            lastClickTime = 0;
            return;
        }

        // The confirmation field is checked against the entered password by confirmsPassword; on a
        // false result the handler stops.
        if (!confirmsPassword(passwordVerifyInput, password)) {
            return;
        }
        passwordInput.setSelected(false);

        // The agreement box is checked last, so the other field errors are reported first.
        if (!protocolCheckBox.isChecked()) {
            ActivityUtil.showToast(getString(R.string.qc_msg_please_agree_user_protocol));

            lastClickTime = 0;
            return;
        }

        // Without a launching intent no request is sent. Only modes 0, 2 and 3 issue one.
        final Intent intent = getIntent();
        if (intent != null) {
            final int mode = intent.getIntExtra("mode", 0);
            final AccountInfo accountInfo = new AccountInfo();
            accountInfo.account = account;
            accountInfo.password = password;

            // Shows the progress overlay and clears input focus before the request starts.
            progressLayout.setVisibility(View.VISIBLE);
            onClickBlank(view);

            if (mode == 0) {
                // Only plain registration sends the identity details gathered from
                // RealNameActivity; these remain null if that screen was never used.
                AccountManager.instance.register(this, mode, securityCode, realName, idCardNo, birthday, address, phone, email, idCardDate, idCardOrgan, accountInfo);
            } else if (mode == 2) {

                // Modes 2 and 3 send the same call with isBind set and no identity details; the
                // mode value itself is also passed.
                accountInfo.isBind = true;
                AccountManager.instance.register(this, mode, securityCode, null, null, null, null, null, null, null, null, accountInfo);

            } else if (mode == 3) {
                accountInfo.isBind = true;
                AccountManager.instance.register(this, mode, securityCode, null, null, null, null, null, null, null, null, accountInfo);
            }
        }

        lastClickTime = 0;

    }

    /**
     * lastClickTime is written from this static method, so it must be a static field and is shared
     * by every handler that calls this.
     */
    public static boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        // 判断点击时间间隔是否小于要求的间隔
        boolean isRapidClick = (curClickTime - lastClickTime) < 500L;
        lastClickTime = curClickTime;
        return isRapidClick;
    }

    /**
     * Hides the progress overlay, shows the success toast, then hands the account and password
     * back to the caller as RESULT_OK extras before closing.
     */
    public void onRegisterSuccess(String account, String password) {
        lastClickTime = 0;
        progressLayout.setVisibility(View.GONE);
        ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_register_success));

        Intent data = new Intent();
        data.putExtra("account", account);
        data.putExtra("password", password);
        setResult(Activity.RESULT_OK, data);
        ActivityUtil.finish(this);
    }

    /**
     * The URL is chosen in rising precedence: the per-language page, then
     * SdkConfig.serviceAgreementUrl when the special-edition resource equals "3", then a non-empty
     * cached URL. The title is the default string unless a cached name exists.
     */
    public void onClickProtocol(View view) {
        if (isRapidClick()) return;

        final String agreement_serviceAgreement_url = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_url");
        final String agreement_serviceAgreement_name = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_name");

        String url = String.format(Locale.getDefault(), "https://law.sample-studio.example/%s/service_agreement.html", this.curLanguage);
        final String specialEdition = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
        if ("3".equals(specialEdition)) {
            url = SdkConfig.serviceAgreementUrl;
        }

        if (!TextUtils.isEmpty(agreement_serviceAgreement_url)) {
            url = agreement_serviceAgreement_url;
        }

        String title = getString(R.string.qc_protocol_full_name);
        if (!TextUtils.isEmpty(agreement_serviceAgreement_name)) {
            title = agreement_serviceAgreement_name;

        }

        ActivityUtil.openWebView(url, title, RegisterActivity.this);
        lastClickTime = 0;
    }

    /**
     * Same precedence as onClickProtocol, but for the privacy page, using
     * SdkConfig.privacyPolicyUrl and the privacy-name cache.
     */
    public void onClickProtocol2(View view) {
        if (isRapidClick()) return;

        final String agreement_privacyPolicy_url = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_url");
        final String agreement_privacyPolicy_name = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_name");

        String url = String.format(Locale.getDefault(), "https://law.sample-studio.example/%s/privacy_policy.html", this.curLanguage);

        final String specialEdition = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
        if ("3".equals(specialEdition)) {
            url = SdkConfig.privacyPolicyUrl;
        }

        if (!TextUtils.isEmpty(agreement_privacyPolicy_url)) {
            url = agreement_privacyPolicy_url;
        }

        String title = getString(R.string.qc_protocol_short_name2);
        if (!TextUtils.isEmpty(agreement_privacyPolicy_name)) {
            title = agreement_privacyPolicy_name;
        }

        ActivityUtil.openWebView(url, title, RegisterActivity.this);
        lastClickTime = 0;
    }

    /**
     * Opens a fixed page with a fixed title, no matter what is cached or which edition this is;
     * only the Japanese links lead here.
     */
    public void onClickProtocol3(View view) {
        if (isRapidClick()) return;

        // 日本用
        String url = String.format(Locale.getDefault(), "https://pay.sample-studio.example/serviceaccount", this.curLanguage);
        String title = "「SampleStudioアカウント利用規約」";

        ActivityUtil.openWebView(url, title, RegisterActivity.this);
        lastClickTime = 0;
    }


    // 获取验证码
    public void onClickCAPTCHAViaEmail2(View view) {
        // Requests an email code with no debounce. The account field is marked selected only when
        // it is empty, and both empty and malformed addresses stop before any request is sent.
        final String account = accountInput.getText().toString();
        accountInput.setSelected(TextUtils.isEmpty(account));
        if (TextUtils.isEmpty(account)) {
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_email));
            return;
        }

        if (!TextUtils.isEmpty(account) &&
                !Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", account)) {
            ActivityUtil.showToast(getString(R.string.qc_err_email_format_illegal));
            return;
        }

        // The request carries the address and the current access token under the "jwt" key.
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("email", account);
        requestParams.put("jwt", AccountManager.instance.getAccessToken());
        IapHelper.sendCaptchaRequest(AccountAction.Register, VerifyChannel.Email, requestParams, getString(R.string.qc_btn_get_code), null);
    }

    /**
     * Applies the same checks in the same order as onClickRegisterBtn. Instead of registering, it
     * opens RealNameActivity, and the registration continues in onActivityResult.
     */
    public void onClickNextStepBtn(View view) {
        if (isRapidClick()) return;
        final String account = accountInput.getText().toString();
        final String securityCode = securityCodeInput.getText().toString();
        final String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ActivityUtil.showToast(getString(R.string.qc_login_hint_input_email));
            lastClickTime = 0;
            return;
        }

        if (!TextUtils.isEmpty(account) &&
                !Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", account)) {
            ActivityUtil.showToast(getString(R.string.qc_err_email_format_illegal));

            lastClickTime = 0;
            accountInput.setSelected(true);
            return;
        }

        accountInput.setSelected(false);

        if (TextUtils.isEmpty(securityCode)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_validation_code));
            lastClickTime = 0;
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password));
            passwordInput.setSelected(true);
            lastClickTime = 0;
            return;
        }

        if (password.length() < 6 || password.length() > 32) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
            lastClickTime = 0;
            return;
        }

        if (!confirmsPassword(passwordVerifyInput, password)) {
            return;
        }
        passwordInput.setSelected(false);

        if (!protocolCheckBox.isChecked()) {
            ActivityUtil.showToast(getString(R.string.qc_msg_please_agree_user_protocol));
            lastClickTime = 0;
            return;
        }

        // Only non-empty stored details are passed on as prefill, so on the first visit
        // RealNameActivity receives no extras.
        final Intent it = new Intent(this, RealNameActivity.class);
        if (!TextUtils.isEmpty(this.realName)) {
            it.putExtra("name", this.realName);
        }
        if (!TextUtils.isEmpty(this.idCardNo)) {
            it.putExtra("id_card", this.idCardNo);
        }
        if (!TextUtils.isEmpty(this.birthday)) {
            it.putExtra("birthday", this.birthday);
        }
        if (!TextUtils.isEmpty(this.address)) {
            it.putExtra("address", this.address);
        }
        if (!TextUtils.isEmpty(this.phone)) {
            it.putExtra("phone", this.phone);
        }
        if (!TextUtils.isEmpty(this.email)) {
            it.putExtra("email", this.email);
        }
        if (!TextUtils.isEmpty(this.idCardDate)) {
            it.putExtra("id_card_date", this.idCardDate);
        }
        if (!TextUtils.isEmpty(this.idCardOrgan)) {
            it.putExtra("id_card_authority", this.idCardOrgan);
        }
        // Request code 100 is the one onActivityResult checks before it submits.
        ActivityUtil.start(RegisterActivity.this, it, 100);
        lastClickTime = 0;
    }
}
