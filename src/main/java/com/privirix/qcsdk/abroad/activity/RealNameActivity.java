/*
 * Collects a user's real-name details (name, ID number, birthday, address, phone, email, ID date
 * and issuing organ), prefilled from the launching intent's extras, and returns them as result
 * extras once they pass validation. Layout is inflated in onCreate, but views and listeners are
 * bound on the first onResume, and bound again after a configuration change that re-inflates the
 * layout. The birthday comes from a date picker dialog that writes into birthdayText. The submit
 * handler checks fields in a fixed order and stops at the first failure with a toast and a red
 * field background. The submitted flag lets each field's text watcher turn that red background
 * back to normal once the field has text.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.Action;
import com.privirix.qcsdk.support.DialogManager;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.Date;

public class RealNameActivity extends QCBaseActivity {
    public EditText nameInput;
    public EditText idCardInput;
    public View birthdayLayout;
    public TextView birthdayText;
    public EditText addressInput;
    public EditText phoneInput;
    public EditText emailInput;
    public EditText idCardDateInput;
    public EditText idCardOrganInput;
    /**
     * Date picker opened from the birthday row; onDestroy dismisses it if it is still showing so
     * the window does not outlive the activity.
     */
    public Action birthdayDialog;
    public LinearLayout nameLayout;
    public LinearLayout idCardLayout;
    public LinearLayout phoneLayout;
    public LinearLayout emailLayout;
    public LinearLayout idCardDateLayout;
    public LinearLayout idCardOrganLayout;
    public LinearLayout addressLayout;
    /**
     * Raw value last returned by the picker, reused as the picker's initial selection on the next
     * open; null until a date is picked, and the picker then opens at 1980-01-01.
     */
    public String selectedBirthday = null;
    /**
     * Set on the first submit tap that passes the rapid-click check and never cleared, so the text
     * watchers only restore normal backgrounds after a validation pass has had a chance to paint
     * fields red.
     */
    public boolean submitted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView and the progressLayout and contentView lookups belong to the base class; the
        // input fields stay null here, which is what makes onResume bind them on the first resume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_real_name);
        ActivityUtil.addActivity(this);
        initView();
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The inner null check repeats the outer one; the dialog field is cleared only when a
        // showing dialog was dismissed.
        if (this.birthdayDialog != null && this.birthdayDialog.dialog != null && this.birthdayDialog.dialog.isShowing()) {
            if (this.birthdayDialog.dialog != null) {
                this.birthdayDialog.dialog.dismiss();
            }
            this.birthdayDialog = null;
        }
        // Also closes any alert still held by the shared DialogManager so it is not left attached
        // to this finished activity.
        DialogManager.getInstance().dismissAlert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bound once: a later resume keeps what the user typed over the prefilled values
        if (this.nameInput == null) {
            bindViews();
            bindListeners();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Captures the current view state before setContentView replaces every view, since the new
        // views would otherwise show only the layout defaults and intent prefills.
        Bundle typed = getWindow().saveHierarchyState();
        setContentView(R.layout.qc_activity_real_name);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        // bindViews reapplies the intent prefills to the new views, and the restore that follows
        // writes the saved view state over them, so text the user changed is not lost on rotation.
        bindViews();
        getWindow().restoreHierarchyState(typed);
        // Listeners must be attached again because the old views, and the watchers on them, were
        // discarded by setContentView; attaching after the restore keeps the restored text from
        // reaching the new watchers.
        bindListeners();
    }

    /**
     * Looks up every input and its surrounding layout in the current content view; must run after
     * setContentView and before bindListeners, which dereferences these fields.
     */
    public final void bindViews() {
        this.nameInput = (EditText) findViewById(R.id.input_name);
        this.birthdayLayout = findViewById(R.id.layout_select_birthday);
        this.birthdayText = (TextView) findViewById(R.id.text_select_birthday);
        this.idCardInput = (EditText) findViewById(R.id.input_id_card_no);
        this.addressInput = (EditText) findViewById(R.id.input_address);
        this.phoneInput = (EditText) findViewById(R.id.input_phone);
        this.emailInput = (EditText) findViewById(R.id.input_email);
        this.idCardDateInput = (EditText) findViewById(R.id.input_idcard_date);
        this.idCardOrganInput = (EditText) findViewById(R.id.input_idcard_organ);
        this.nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        this.idCardLayout = (LinearLayout) findViewById(R.id.id_card_no_layout);
        this.addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        this.phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        this.emailLayout = (LinearLayout) findViewById(R.id.email_layout);
        this.idCardDateLayout = (LinearLayout) findViewById(R.id.idcard_date_layout);
        this.idCardOrganLayout = (LinearLayout) findViewById(R.id.idcard_organ_layout);
        // Prefills use the keys name, id_card, birthday, address, phone, email, id_card_date and
        // id_card_authority; an extra that is missing or empty leaves the field as the layout
        // defines it.
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                this.nameInput.setText(name);
                // Moves the caret to the end of the prefilled text so typing continues after it
                // rather than at the start.
                this.nameInput.setSelection(this.nameInput.getText().length());
            }
            String idCard = intent.getStringExtra("id_card");
            if (!TextUtils.isEmpty(idCard)) {
                this.idCardInput.setText(idCard);
                this.idCardInput.setSelection(this.idCardInput.getText().length());
            }
            String birthday = intent.getStringExtra("birthday");
            if (!TextUtils.isEmpty(birthday)) {
                // The birthday text is shown as given and not checked here; the submit handler
                // later splits it on dashes and parses the parts as numbers.
                this.birthdayText.setText(birthday);
            }
            String address = intent.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                this.addressInput.setText(address);
                this.addressInput.setSelection(this.addressInput.getText().length());
            }
            String phone = intent.getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                this.phoneInput.setText(phone);
                this.phoneInput.setSelection(this.phoneInput.getText().length());
            }
            String email = intent.getStringExtra("email");
            if (!TextUtils.isEmpty(email)) {
                this.emailInput.setText(email);
                this.emailInput.setSelection(this.emailInput.getText().length());
            }
            String idCardDate = intent.getStringExtra("id_card_date");
            if (!TextUtils.isEmpty(idCardDate)) {
                this.idCardDateInput.setText(idCardDate);
                this.idCardDateInput.setSelection(this.idCardDateInput.getText().length());
            }
            String idCardAuthority = intent.getStringExtra("id_card_authority");
            if (!TextUtils.isEmpty(idCardAuthority)) {
                this.idCardOrganInput.setText(idCardAuthority);
                this.idCardOrganInput.setSelection(this.idCardOrganInput.getText().length());
            }
        }
    }

    public final void bindListeners() {
        this.birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, so the labels and initial selection are set
                // afresh each time and the previous dialog is simply replaced in the field.
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        RealNameActivity activity = RealNameActivity.this;
                        Action dialog = new Action(activity, new Action.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String toTime) {
                                // The raw picker value is kept for the next open, while the text
                                // shown is rebuilt from the parsed date with zero-padded month and
                                // day.
                                RealNameActivity.this.selectedBirthday = toTime;
                                Log.i("RealNameActivity", "toTime: " + toTime);
                                Date date = IapHelper.parseDate(toTime, "yyyy-MM-dd");
                                String year = IapHelper.formatDate(date, "yyyy");
                                String month = IapHelper.formatDate(date, "MM");
                                String day = IapHelper.formatDate(date, "dd");
                                // Fixed-width yyyy-MM-dd output lets the submit handler join the
                                // three parts into one eight-digit number and compare it
                                // numerically.
                                RealNameActivity.this.birthdayText.setText(year + "-" + month + "-" + day);
                                // Clears a red background left by a failed birthday check, since
                                // the birthday row has no text watcher.
                                RealNameActivity.this.birthdayLayout.setBackgroundResource(R.drawable.qc_input_layout);
                            }
                        }, 17, "1900-01-01 00:00", IapHelper.formatCurrentDate("yyyy-MM-dd HH:mm"), RealNameActivity.this.selectedBirthday != null ? RealNameActivity.this.selectedBirthday : "1980-01-01");
                        activity.birthdayDialog = dialog;
                        RealNameActivity.this.birthdayDialog.setType(Action.DateType.YMD);
                        RealNameActivity.this.birthdayDialog.titleText.setText("ng\u00e0y sinh");
                        RealNameActivity.this.birthdayDialog.confirmText.setText("X\u00e1c nh\u1eadn");
                        RealNameActivity.this.birthdayDialog.cancelText.setText("H\u1ee7y");
                        RealNameActivity.this.birthdayDialog.yearLabel.setText("n\u0103m");
                        // Text size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the labels scale with
                        // the user's font setting.
                        RealNameActivity.this.birthdayDialog.yearLabel.setTextSize(2, 12.0f);
                        RealNameActivity.this.birthdayDialog.monthLabel.setText("th\u00e1ng");
                        RealNameActivity.this.birthdayDialog.monthLabel.setTextSize(2, 10.0f);
                        RealNameActivity.this.birthdayDialog.dayLabel.setText("ng\u00e0y");
                        RealNameActivity.this.birthdayDialog.dayLabel.setTextSize(2, 12.0f);
                        RealNameActivity.this.birthdayDialog.getClass();
                        RealNameActivity.this.birthdayDialog.show();
                    }
                });
                // Asks the platform to show its age verification dialog on every tap of the
                // birthday row, in addition to the picker posted above.
                QCPlatform.getInstance().showQCAgeVerDialog();
            }
        });
        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only clears the red state: once submitted is true, typing any text restores the
            // normal background, and emptying the field again does not turn it red until the next
            // submit.
            @Override
            public void afterTextChanged(Editable s) {
                String nameStr = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(nameStr)) {
                    RealNameActivity.this.nameLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCardNo = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(idCardNo)) {
                    RealNameActivity.this.idCardLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String addressStr = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(addressStr)) {
                    RealNameActivity.this.addressLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(phone)) {
                    RealNameActivity.this.phoneLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(email)) {
                    RealNameActivity.this.emailLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.idCardDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idcardDate = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(idcardDate)) {
                    RealNameActivity.this.idCardDateLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
        this.idCardOrganInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCardOrgan = s.toString();
                if (RealNameActivity.this.submitted && !TextUtils.isEmpty(idCardOrgan)) {
                    RealNameActivity.this.idCardOrganLayout.setBackgroundResource(R.drawable.qc_input_layout);
                }
            }
        });
    }

    /**
     * Validates in the order name, ID number, birthday, address, phone, email, ID date, ID organ;
     * each failure shows its own hint toast, paints only that field red and ends the check, so at
     * most one field turns red per tap.
     */
    public void onClickRealNameSubmitButton(View v) {
        if (!isRapidClick()) {
            // Set before validating so the watchers can clear red backgrounds from this point on.
            this.submitted = true;
            String name = this.nameInput.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ActivityUtil.showToast(getString(R.string.qc_hint_real_name));
                this.nameLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
            } else {
                String idCardNo = this.idCardInput.getText().toString();
                if (TextUtils.isEmpty(idCardNo)) {
                    ActivityUtil.showToast(getString(R.string.qc_hint_idcard_no));
                    this.idCardLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                } else if (idCardNo.length() != 9 && idCardNo.length() != 12) {
                    ActivityUtil.showToast(getString(R.string.qc_hint_idcard_no_error));
                    this.idCardLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                } else {
                    String birthday = this.birthdayText.getText().toString();
                    if (!TextUtils.isEmpty(birthday)) {
                        String[] birthTimes = birthday.split("-");
                        // Fewer than three dash-separated parts is treated like an empty birthday
                        // and gets the select-birthday hint.
                        if (birthTimes.length >= 3) {
                            String localYMD = birthTimes[0] + birthTimes[1] + birthTimes[2];
                            String nowYear = IapHelper.formatCurrentDate("yyyy");
                            String nowMonth = IapHelper.formatCurrentDate("MM");
                            String nowDay = IapHelper.formatCurrentDate("dd");
                            // Today's date 18 years ago, as yyyyMMdd; later birthdays are under age
                            String nowYMD = String.valueOf(Integer.parseInt(nowYear) - 18) + nowMonth + nowDay;
                            // Both sides are yyyyMMdd numbers, so a larger value means a later
                            // date; if today is year Y, month 06, day 15, the cutoff is
                            // (Y-18)0615, a birthday of (Y-18)0616 is rejected as under age and
                            // (Y-18)0615 passes.
                            if (Long.parseLong(localYMD) > Long.parseLong(nowYMD)) {
                                ActivityUtil.showToast(getString(R.string.qc_hint_select_birthday_error));
                                this.birthdayLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                            } else {
                                String address = this.addressInput.getText().toString();
                                if (TextUtils.isEmpty(address)) {
                                    ActivityUtil.showToast(getString(R.string.qc_hint_address));
                                    this.addressLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                                } else {
                                    String phone = this.phoneInput.getText().toString();
                                    if (TextUtils.isEmpty(phone)) {
                                        ActivityUtil.showToast(getString(R.string.qc_hint_phone));
                                        this.phoneLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                                    } else {
                                        String email = this.emailInput.getText().toString();
                                        if (TextUtils.isEmpty(email)) {
                                            ActivityUtil.showToast(getString(R.string.qc_hint_input_email));
                                            this.emailLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                                        } else {
                                            String idCardDate = this.idCardDateInput.getText().toString();
                                            if (TextUtils.isEmpty(idCardDate)) {
                                                ActivityUtil.showToast(getString(R.string.qc_hint_idcard_date));
                                                this.idCardDateLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                                            } else {
                                                String idCardOrgan = this.idCardOrganInput.getText().toString();
                                                if (TextUtils.isEmpty(idCardOrgan)) {
                                                    ActivityUtil.showToast(getString(R.string.qc_hint_idcard_organ));
                                                    this.idCardOrganLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                                                } else {
                                                    // Result keys differ from the prefill keys read in
                                                    // bindViews (id_card_no, idcard_date and
                                                    // idcard_organ here), so callers reading the result
                                                    // must use these names.
                                                    Intent intent = new Intent();
                                                    intent.putExtra("name", name);
                                                    intent.putExtra("id_card_no", idCardNo);
                                                    intent.putExtra("birthday", birthday);
                                                    intent.putExtra("address", address);
                                                    intent.putExtra("phone", phone);
                                                    intent.putExtra("email", email);
                                                    intent.putExtra("idcard_date", idCardDate);
                                                    intent.putExtra("idcard_organ", idCardOrgan);
                                                    // Result code -1 is Activity.RESULT_OK; the intent
                                                    // carries the trimmed-free text exactly as entered,
                                                    // with the birthday as shown in birthdayText.
                                                    setResult(-1, intent);
                                                    ActivityUtil.finish(this);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ActivityUtil.showToast(getString(R.string.qc_hint_select_birthday));
                            this.birthdayLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                        }
                    } else {
                        ActivityUtil.showToast(getString(R.string.qc_hint_select_birthday));
                        this.birthdayLayout.setBackgroundResource(R.drawable.qc_input_layout_red);
                    }
                }
            }
            // Runs after every accepted tap, pass or fail; resetting the shared timestamp to 0
            // means the next tap is never judged rapid, so the user can retry at once after fixing
            // a field.
            QCBaseActivity.lastClickTime = 0L;
        }
    }

    // True when called again within 500 ms of the previous click
    public static boolean isRapidClick() {
        // The timestamp is updated even when the tap is judged rapid, so a run of taps each under
        // 500 ms apart keeps being rejected; lastClickTime is a static shared through
        // QCBaseActivity.
        long currentTime = System.currentTimeMillis();
        boolean isRapid = currentTime - QCBaseActivity.lastClickTime < 500;
        QCBaseActivity.lastClickTime = currentTime;
        return isRapid;
    }

    @Override
    public void onClickBlank(View v) {
        // After the base class handles the tap on empty space, focus is removed from all seven
        // text inputs so none keeps the caret.
        super.onClickBlank(v);
        this.nameInput.clearFocus();
        this.idCardInput.clearFocus();
        this.addressInput.clearFocus();
        this.phoneInput.clearFocus();
        this.emailInput.clearFocus();
        this.idCardDateInput.clearFocus();
        this.idCardOrganInput.clearFocus();
    }
}
