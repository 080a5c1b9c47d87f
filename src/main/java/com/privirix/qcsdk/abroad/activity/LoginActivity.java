/*
 * Runs the SDK's login screen with two tabs. One tab takes an account and password. The other
 * holds third-party and guest sign-in buttons. The launching intent's "mode" extra picks the tab.
 * Valid credentials become an AccountInfo passed to AccountLoginManager, and the other buttons
 * call AccountManager.loginByType. Each login path shows the inherited progress layout until
 * onActivityResult hides it or onResume sees a login type other than None and finishes the screen.
 * AccountManager's cached accounts prefill the fields and feed a drop-down list that can fill or
 * delete entries, and onDestroy persists that cache. Click handlers debounce through the shared
 * lastClickTime.
 */
package com.privirix.qcsdk.abroad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountLoginManager;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.FacebookLoginManager;
import com.privirix.qcsdk.support.GoogleLoginManager;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.TwitterShareHelper;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.regex.Pattern;

public class LoginActivity extends QCBaseActivity {
    public LayoutInflater inflater = null;
    /**
     * Created on the first call to onClickPopupAccountList and reused after that; it stays null
     * until then, which switchLoginMode checks before dismissing.
     */
    public PopupWindow popupWindow = null;
    public AccountAdapter accountAdapter = null;

    public View acctLayout = null;
    public EditText accountInput = null;
    public TextView msgView = null;
    public TextView passwordInput = null;
    public CheckBox checkBox = null;
    public ImageButton accountSpinner = null;

    /**
     * 0 selects the account-and-password tab; any other value selects the third-party tab.
     */
    public int mode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById lookup below, or every lookup returns
        // null.
        setContentView(R.layout.qc_activity_pwd_login);
        ActivityUtil.addActivity(this);
        initView();

        acctLayout = findViewById(R.id.acct_layout);
        msgView = (TextView) findViewById(R.id.tvMsg);

        accountInput = (EditText) findViewById(R.id.input_account);
        // While the account field has focus, msgView is visible; it is removed from the layout
        // (GONE) once focus leaves, for example via onClickBlank.
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    msgView.setVisibility(View.VISIBLE);
                } else {
                    msgView.setVisibility(View.GONE);
                }
            }
        });

        passwordInput = (TextView) findViewById(R.id.input_secure);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        accountSpinner = (ImageButton) findViewById(R.id.account_spinner);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        // Each optional sign-in row follows one SdkConfig value: Facebook on pushEnabled, Google
        // on debugEnabled, Twitter on cacheEnabled, and guest when statusOk is non-zero.
        findViewById(R.id.layout_fb_login).setVisibility(SdkConfig.pushEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_google_login).setVisibility(SdkConfig.debugEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_twitter_login).setVisibility(SdkConfig.cacheEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_guest_login).setVisibility(SdkConfig.statusOk != 0 ? View.VISIBLE : View.GONE);

        inflater = LayoutInflater.from(this);
        accountAdapter = new AccountAdapter();

        // Prefill uses cache index n-1, the entry the drop-down list shows first because the
        // adapter lists the cache in reverse; with 3 cached accounts that is index 2. An empty
        // cache leaves both fields blank.
        AccountManager am = AccountManager.instance;
        int n = am.getCachedAccountCount();
        if (n > 0) {
            accountInput.setText(am.getCachedAccountName(n - 1));
            passwordInput.setText(am.getCachedAccountPassword(n - 1));
        }

        Intent intent = getIntent();
        // Without the extra, mode falls back to 0, the password tab.
        mode = intent.getIntExtra("mode", 0);
        switchLoginMode(mode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflating replaces every view, so all view fields, the focus listener, visibility
        // rules, adapter and prefill are bound again as in onCreate. The tab is read again from
        // the launching intent rather than from the current mode field. initView and addActivity
        // are not repeated here.
        setContentView(R.layout.qc_activity_pwd_login);

        acctLayout = findViewById(R.id.acct_layout);
        msgView = (TextView) findViewById(R.id.tvMsg);

        accountInput = (EditText) findViewById(R.id.input_account);
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    msgView.setVisibility(View.VISIBLE);
                } else {
                    msgView.setVisibility(View.GONE);
                }
            }
        });

        passwordInput = (TextView) findViewById(R.id.input_secure);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        accountSpinner = (ImageButton) findViewById(R.id.account_spinner);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        findViewById(R.id.layout_fb_login).setVisibility(SdkConfig.pushEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_google_login).setVisibility(SdkConfig.debugEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_twitter_login).setVisibility(SdkConfig.cacheEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_guest_login).setVisibility(SdkConfig.statusOk != 0 ? View.VISIBLE : View.GONE);

        inflater = LayoutInflater.from(this);
        accountAdapter = new AccountAdapter();

        AccountManager am = AccountManager.instance;
        int n = am.getCachedAccountCount();
        if (n > 0) {
            accountInput.setText(am.getCachedAccountName(n - 1));
            passwordInput.setText(am.getCachedAccountPassword(n - 1));
        }

        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 0);
        switchLoginMode(mode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 程序可见时，如果登录成功就关闭自己
        AccountManager am = AccountManager.instance;
        // Any login type other than None means a login finished while the screen was hidden, so
        // returning to it closes it.
        if (am.getLoginType() != AccountInfo.AccountType.None) {
            ActivityUtil.finish(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager am = AccountManager.instance;
        // Saving here keeps deletions made from the drop-down list after the screen closes.
        am.saveCachedAccounts();
    }

    /**
     * 距上次点击不足500毫秒时返回 true
     */
    public static boolean isFastClick() {
        // Example: with lastClickTime at 10,000, a tap at 10,300 is 300 ms later and counts as
        // fast, while a tap at 10,600 does not. The time is stored either way, so rapid taps keep
        // being rejected until two taps are 500 ms apart. Handlers set lastClickTime back to 0
        // when they finish, so the next tap is measured against 0 and passes.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 500L) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public final void switchLoginMode(int mode) {
        View pwdLoginBtn = findViewById(R.id.btn_switch_pwd_login);
        View pwdLoginLine = findViewById(R.id.under_line_pwd_login);
        View trdLoginBtn = findViewById(R.id.btn_switch_trd_login);
        View trdLoginLine = findViewById(R.id.under_line_trd_login);

        View subLayoutAcct = findViewById(R.id.sub_layout_acct);
        View subLayoutTrd = findViewById(R.id.sub_layout_trd);

        // The active tab's button is disabled so it cannot be tapped again, and its underline is
        // shown. The other tab's underline is INVISIBLE, so it keeps its space.
        if (mode == 0) {
            subLayoutAcct.setVisibility(View.VISIBLE);
            subLayoutTrd.setVisibility(View.GONE);

            pwdLoginBtn.setEnabled(false);
            pwdLoginLine.setVisibility(View.VISIBLE);
            trdLoginBtn.setEnabled(true);
            trdLoginLine.setVisibility(View.INVISIBLE);
        } else {
            subLayoutAcct.setVisibility(View.GONE);
            subLayoutTrd.setVisibility(View.VISIBLE);

            pwdLoginBtn.setEnabled(true);
            pwdLoginLine.setVisibility(View.INVISIBLE);
            trdLoginBtn.setEnabled(false);
            trdLoginLine.setVisibility(View.VISIBLE);
        }

        // 隐藏缓存账号列表
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // different button onClick event
    // ================================================
    public void onClickPwdLoginSwitchBtn(View view) {
        switchLoginMode(0);
    }

    public void onClickTrdLoginSwitchBtn(View view) {
        switchLoginMode(1);
    }

    public void onClickCheckBox(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    // 登录
    public void onClickNormalLogin(View view) {
        if (isFastClick()) {
            return;
        }

        // Text is taken untrimmed, so surrounding spaces count toward length and fail the account
        // pattern.
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        boolean passEmpty = TextUtils.isEmpty(password);
        // The password field's selected state follows its emptiness before any check runs, so it
        // updates even when the account is what fails.
        passwordInput.setSelected(passEmpty);

        if (TextUtils.isEmpty(account) || passEmpty) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_acct_pwd));
            accountInput.setSelected(true);
            // Resetting to 0 makes the user's next tap after a rejected input never count as fast.
            lastClickTime = 0;
            return;
        }

        boolean isMatch = Pattern.matches("^[0-9A-Za-z@_.-]{6,32}$", account); // 判断的帐号格式
        if (!isMatch) {
            accountInput.setSelected(true);
            ActivityUtil.showToast(getString(R.string.qc_err_acct_format_illegal));
            lastClickTime = 0;
            return;
        }

        // Length is counted in UTF-16 chars, so "12345" (5) is rejected and 6 to 32 characters
        // pass.
        if (password.length() < 6 || password.length() > 32) {
            ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
            lastClickTime = 0;
            return;
        }

        accountInput.setSelected(false);

        // 开始登录
        AccountInfo info = new AccountInfo();
        // previousLoginType is set to the same Normal type. This path always asks to remember the
        // password and to log in automatically.
        info.loginType = AccountInfo.AccountType.Normal;
        info.previousLoginType = info.loginType;
        info.account = account;
        info.password = password;
        info.rememberPassword = true;
        info.autoLogin = true;
        AccountLoginManager.instance.login(this, info, false, false);
        progressLayout.setVisibility(View.VISIBLE);
        // Clearing focus here also hides msgView through the account field's focus listener.
        onClickBlank(view);
        lastClickTime = 0;
    }

    // 游客登录
    public void onClickGuestLogin(View view) {
        if (isFastClick()) {
            return;
        }
        AccountManager am = AccountManager.instance;
        am.loginByType(this, AccountInfo.AccountType.Guest, false);
        // The progress layout stays up until onActivityResult hides it or onResume closes the
        // screen after a successful login.
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickToRegisterBtn(View view) {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 22 is the one onActivityResult checks to fill in the credentials returned
        // by registration.
        startActivityForResult(intent, 22);
        contentView.setVisibility(View.VISIBLE);
        // Zero animation resources turn off the transition animation for the register screen.
        overridePendingTransition(0, 0);
        lastClickTime = 0;
    }

    public void onClickPopupAccountList(View view) {
        if (popupWindow == null) {
            ListView listView = new ListView(this);
            listView.setPadding(0, 4, 0, 0);
            listView.setAdapter(accountAdapter);
            // The width is taken from acctLayout at the first opening and kept afterwards. The
            // final true makes the popup focusable.
            popupWindow = new PopupWindow(listView, acctLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Drawable drawable = ActivityUtil.getDrawable(LoginActivity.this, R.drawable.qc_drawable_pop_list_bg);
            popupWindow.setBackgroundDrawable(drawable);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the list flips the spinner icon back upright and reapplies
                    // full-screen mode.
                    accountSpinner.setScaleY(1);
                    ActivityUtil.fullScreenMode(LoginActivity.this);
                }
            });
        }

        if (!popupWindow.isShowing()) {
            // Height is rows × account field height, capped at 3.5 rows. With a 120 px field, 2
            // accounts give 240 px and 5 accounts give 420 px. An empty cache still yields the
            // adapter's single placeholder row, so 120 px.
            double n = accountAdapter.getCount();
            if (n > 3) {
                n = 3.5;
            }
            popupWindow.setHeight((int) (n * accountInput.getHeight()));
            popupWindow.showAsDropDown(acctLayout, 0, 0);
            // A vertical scale of -1 flips the spinner icon upside down while the list is open.
            accountSpinner.setScaleY(-1);
        }
    }

    public void onClickForgetPassword(View view) {
        if (isFastClick()) {
            return;
        }
        ActivityUtil.start(this, ChangePwdActivity.class);
        lastClickTime = 0;
    }

    public void onClickFacebookSignIn(View view) {
        if (isFastClick()) {
            return;
        }
        AccountManager am = AccountManager.instance;
        am.loginByType(this, AccountInfo.AccountType.Facebook, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickGoogleSignIn(View view) {
        if (isFastClick()) {
            return;
        }
        AccountManager am = AccountManager.instance;
        am.loginByType(this, AccountInfo.AccountType.Google, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickTwitterSignIn(View view) {
        if (isFastClick()) {
            return;
        }
        AccountManager am = AccountManager.instance;
        am.loginByType(this, AccountInfo.AccountType.Twitter, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickAmazonSignIn(View view) {
        if (isFastClick()) {
            return;
        }
        AccountManager am = AccountManager.instance;
        am.loginByType(this, AccountInfo.AccountType.Amazon, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    @Override
    public void onClickBackButton(View view) {
        super.onClickBackButton(view);
        // After the base back handling, the registered callback is told that login was cancelled.
        CallbackRegistry.getCallback().onLoginCancel();
    }

    @Override
    public void onClickBlank(View view) {
        super.onClickBlank(view);
        accountInput.clearFocus();
        passwordInput.clearFocus();
    }

    // 注册成功后，自动填充数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Google, Facebook and Twitter helpers whatever its
        // request code. After any result, the progress layout is hidden and the debounce is reset.
        GoogleLoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        TwitterShareHelper.getInstance().onActivityResult2(requestCode, resultCode, data);
        lastClickTime = 0;
        progressLayout.setVisibility(View.GONE);

        // Only a successful return from the register screen (code 22) fills the fields from its
        // "account" and "password" extras.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            String account = data.getStringExtra("account");
            String password = data.getStringExtra("password");
            accountInput.setText(account);
            passwordInput.setText(password);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads AccountManager's cache on every call instead of holding a copy, so deletions show up
     * after notifyDataSetChanged. Positions run newest-first: position p maps to cache index
     * n-1-p.
     */
    public class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            AccountManager am = AccountManager.instance;
            int n = am.getCachedAccountCount();
            if (n <= 0) {
                n = 1; // for "there is no cached account" item.
            }
            return n;
        }

        @Override
        public Object getItem(int position) {
            AccountManager am = AccountManager.instance;
            int n = am.getCachedAccountCount();
            if (position < n) {
                return am.getCachedAccountName(n - position - 1);
            }

            return "";
        }

        @Override
        public long getItemId(int position) {
            AccountManager am = AccountManager.instance;
            int n = am.getCachedAccountCount();
            // With n = 3, positions 0, 1 and 2 map to indices 2, 1 and 0. With an empty cache,
            // position 0 maps to -1, which the delete handler treats as the placeholder row.
            return n - 1 - position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The index is captured per binding, so both row listeners act on the entry this row
            // showed when it was bound.
            final int id = (int) getItemId(position);
            AccountHolder holder;
            // A recycled row reuses the holder stored in its tag instead of looking up its child
            // views again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.qc_list_item_cache_account, null);
                holder = new AccountHolder();
                holder.accountView = (TextView) convertView.findViewById(R.id.itemAccount);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btnDeleteItem);
                convertView.setTag(holder);
            } else {
                holder = (AccountHolder) convertView.getTag();
            }

            final AccountManager am = AccountManager.instance;
            final String accountName = am.getCachedAccountName(id);
            holder.accountView.setText(accountName);

            holder.accountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and password come from the same cache index, and the list closes after
                    // filling the fields.
                    accountInput.setText(accountName);
                    String psw = am.getCachedAccountPassword(id);
                    passwordInput.setText(psw);
                    popupWindow.dismiss();
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A real entry is removed from cachedAccounts, the list refreshes, and the
                    // popup is resized with the same 3.5-row cap. Deleting one of 4 accounts
                    // leaves 3 rows, so 3 × field height.
                    if (id >= 0) {
                        AccountManager am = AccountManager.instance;
                        am.cachedAccounts.remove(id);
                        notifyDataSetChanged();

                        double n = accountAdapter.getCount();
                        if (n > 3) {
                            n = 3.5;
                        }
                        popupWindow.update(accountInput.getWidth(), (int) (n * accountInput.getHeight()));
                    } else { // 你妹的，加个无账号记录的item，删个毛线
                        popupWindow.dismiss();
                    }
                }
            });

            return convertView;
        }

        public class AccountHolder {
            public TextView accountView;
            public ImageButton deleteButton;
        }
    }
}
