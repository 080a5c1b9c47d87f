/*
 * Shows and changes the binding of one external login (Google, Facebook, Twitter, Amazon) or of a
 * phone number, chosen by the "mode" intent extra. onCreate and onConfigurationChanged inflate the
 * layout, build the title and call refreshBindStatus. refreshBindStatus reads AccountManager and
 * sets the status text and buttons. A bind click starts the matching login manager or
 * PhoneActivity. An unbind click confirms through a dialog and calls AccountManager.unbindSocial,
 * or, for the phone, opens UnBindPhoneActivity for request 9002. The progress overlay is shown
 * while a request is pending and hidden in onActivityResult and onUnbindComplete. The static click
 * guard is cleared on each path that finishes.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.AmazonLoginManager;
import com.privirix.qcsdk.support.AmazonSignOutListener;
import com.privirix.qcsdk.support.FacebookLoginManager;
import com.privirix.qcsdk.support.GoogleLoginManager;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.TwitterShareHelper;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.Locale;

public class BindOhtersActivity extends QCBaseActivity {

    // Bind mode: 0 Google, 1 Facebook, 2 Twitter, 3 phone, 4 Amazon
    public int     bindMode = 0;

    public TextView titleView;
    public TextView statusView;

    public Button  bindButton;
    public Button  unbindButton;

    // Get button show status.
    public final boolean canShowUnbind() {
        // Each branch below offers unbinding only when some binding other than the current mode's
        // is present. For an unbound account, each mode tests the four binding flags other than
        // the one refreshBindStatus uses for that mode; for example, mode 0 skips isEmailVerified
        // and mode 3 skips hasQcPhone. A Normal login with a non-empty QC email returns true
        // before any mode test.
        AccountManager mgr = AccountManager.instance;
        if (mgr.getLoginType() == AccountInfo.AccountType.Normal && !TextUtils.isEmpty(mgr.getQcEmail())) {
            return true;
        }
        if (!mgr.isAccountBound()) {
            if (bindMode == 1) {
                // Example: bindMode 1 with isPasswordSet true but the other four flags false falls
                // through to false, because isPasswordSet is not in this list.
                if (mgr.isEmailVerified() || mgr.isAgeChecked() || mgr.hasQcPhone() || mgr.isRealNameVerified()) {
                    return true;
                }
            } else if (bindMode == 2) {
                if (mgr.isEmailVerified() || mgr.isPasswordSet() || mgr.hasQcPhone() || mgr.isRealNameVerified()) {
                    return true;
                }
            } else if (bindMode == 0) {
                if (mgr.isPasswordSet() || mgr.isAgeChecked() || mgr.hasQcPhone() || mgr.isRealNameVerified()) {
                    return true;
                }
            } else if(bindMode == 4){
                if (mgr.isPasswordSet() || mgr.isAgeChecked() || mgr.hasQcPhone() || mgr.isEmailVerified()) {
                    return true;
                }
            }else if(bindMode == 3) {
                if (mgr.isPasswordSet() || mgr.isAgeChecked() || mgr.isEmailVerified() || mgr.isRealNameVerified()) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(mgr.getQcEmail())) {
            return true;
        }
        // Modes outside 0–4 on an unbound account reach here and return false.
        return false;
    }

    // Update Button
    public final void updateBindView(boolean bind, String email, String name) {
        // INVISIBLE rather than GONE keeps the unbind button's space in the layout when
        // canShowUnbind refuses, whereas the unbound branches remove it with GONE.
        int showMode = View.INVISIBLE;
        switch (bindMode) {
            case 1:
                if (!bind) {
                    statusView.setText(R.string.qc_btn_no_bind);
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    // Mode 1 shows a fixed success text and ignores both email and name.
                    statusView.setText(R.string.qc_bind_account_ok);
                    bindButton.setVisibility(View.GONE);
                    if (canShowUnbind()) {
                        showMode = View.VISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 2:
                if (!bind) {
                    statusView.setText(R.string.qc_btn_no_bind);
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    statusView.setText(getString(R.string.qc_bind_account_cur) + email);
                    bindButton.setVisibility(View.GONE);

                    if (canShowUnbind()) {
                        showMode = View.VISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 0:
                if (!bind) {
                    statusView.setText(R.string.qc_btn_no_bind);
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    // Modes 0 and 4 prefer the display name and fall back to the email when the
                    // name is null or empty.
                    if (!TextUtils.isEmpty(name)) {
                        statusView.setText(getString(R.string.qc_bind_account_cur) + name);
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_cur) + email);
                    }
                    bindButton.setVisibility(View.GONE);

                    if (canShowUnbind()) {
                        showMode = View.VISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 4:
                if (!bind) {
                    statusView.setText(R.string.qc_btn_no_bind);
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        statusView.setText(getString(R.string.qc_bind_account_cur) + name);
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_cur) + email);
                    }
                    bindButton.setVisibility(View.GONE);

                    if (canShowUnbind()) {
                        showMode = View.VISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 3:
                if (!bind) {
                    statusView.setText(R.string.qc_btn_no_bind);
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    {
                        // For the phone mode the email argument is appended after the "have bound
                        // mobile phone" text, unchanged.
                        statusView.setText(getString(R.string.qc_btn_have_bind_mobile_phone) + email);
                    }
                    bindButton.setVisibility(View.GONE);

                    if (canShowUnbind()) {
                        showMode = View.VISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
        }
    }

    // Refresh the view
    public final void refreshBindStatus() {
        // Unlike updateBindView, this method takes no arguments. Whether each mode counts as bound
        // comes from an AccountManager flag: 1 isPasswordSet, 2 isAgeChecked, 0 isEmailVerified, 4
        // isRealNameVerified, 3 hasQcPhone. Any other mode leaves the views unchanged.
        int id = R.string.qc_btn_no_bind;
        int showMode = View.VISIBLE;
        switch (bindMode) {
            case 1:
                if (!AccountManager.instance.isPasswordSet()) {
                    statusView.setText(getString(id));
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    AccountManager mgr = AccountManager.instance;
                    String facebook;
                    // The account name in loginInfo is read while holding the AccountManager
                    // monitor, and read again the same way before display.
                    synchronized (mgr) {
                        facebook = mgr.loginInfo.facebookAccount;
                    }
                    if (!TextUtils.isEmpty(facebook)) {
                        AccountManager mgr2 = AccountManager.instance;
                        String facebook2;
                        synchronized (mgr2) {
                            facebook2 = mgr2.loginInfo.facebookAccount;
                        }
                        statusView.setText(getString(R.string.qc_bind_account_cur) + facebook2);
                    } else {
                        // A set flag with an empty stored name still shows the generic success
                        // text instead of an empty "current account" label.
                        statusView.setText(getString(R.string.qc_bind_account_ok));
                    }
                    bindButton.setVisibility(View.GONE);
                    if (!canShowUnbind()) {
                        showMode = View.INVISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 2:
                if (!AccountManager.instance.isAgeChecked()) {
                    statusView.setText(getString(id));
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    AccountManager mgr = AccountManager.instance;
                    String twitter;
                    synchronized (mgr) {
                        twitter = mgr.loginInfo.twitterAccount;
                    }
                    if (!TextUtils.isEmpty(twitter)) {
                        AccountManager mgr2 = AccountManager.instance;
                        String twitter2;
                        synchronized (mgr2) {
                            twitter2 = mgr2.loginInfo.twitterAccount;
                        }
                        statusView.setText(getString(R.string.qc_bind_account_cur) + twitter2);
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_ok));
                    }
                    bindButton.setVisibility(View.GONE);
                    if (!canShowUnbind()) {
                        showMode = View.INVISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 0:
                if (!AccountManager.instance.isEmailVerified()) {
                    statusView.setText(getString(id));
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    AccountManager mgr = AccountManager.instance;
                    String google;
                    synchronized (mgr) {
                        google = mgr.loginInfo.googleAccount;
                    }
                    if (!TextUtils.isEmpty(google)) {
                        AccountManager mgr2 = AccountManager.instance;
                        String google2;
                        synchronized (mgr2) {
                            google2 = mgr2.loginInfo.googleAccount;
                        }
                        statusView.setText(getString(R.string.qc_bind_account_cur) + google2);
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_ok));
                    }
                    bindButton.setVisibility(View.GONE);

                    if (!canShowUnbind()) {
                        showMode = View.INVISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 4:
                if (!AccountManager.instance.isRealNameVerified()) {
                    statusView.setText(getString(id));
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    AccountManager mgr = AccountManager.instance;
                    String amazon;
                    synchronized (mgr) {
                        amazon = mgr.loginInfo.amazonAccount;
                    }
                    if (!TextUtils.isEmpty(amazon)) {
                        AccountManager mgr2 = AccountManager.instance;
                        String amazon2;
                        synchronized (mgr2) {
                            amazon2 = mgr2.loginInfo.amazonAccount;
                        }
                        statusView.setText(getString(R.string.qc_bind_account_cur) + amazon2);
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_ok));
                    }
                    bindButton.setVisibility(View.GONE);
                    if (!canShowUnbind()) {
                        showMode = View.INVISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
            case 3:
                if (!AccountManager.instance.hasQcPhone()) {
                    statusView.setText(getString(id));
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.GONE);
                } else {
                    AccountManager mgr = AccountManager.instance;
                    if (!TextUtils.isEmpty(mgr.getQcPhone())) {
                        // A '+' is placed before the stored number, so "15551234" shows as the
                        // prefix text followed by "+15551234".
                        statusView.setText(getString(R.string.qc_btn_have_bind_mobile_phone) + '+' + mgr.getQcPhone());
                    } else {
                        statusView.setText(getString(R.string.qc_bind_account_ok));
                    }
                    bindButton.setVisibility(View.GONE);

                    if (!canShowUnbind()) {
                        showMode = View.INVISIBLE;
                    }
                    unbindButton.setVisibility(showMode);
                }
                break;
        }
    }

    // If double click
    public static boolean isDoubleClick() {
        // Same 500 ms repeat check as the email screen, on the shared static lastClickTime.
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime < 500;
        lastClickTime = currentTime;
        return isFastClick;
    }

    // Logout current platform
    public void logoutCurrentPlatform() {
        // Signs out only the platform of the current mode; mode 3 and unknown modes do nothing.
        switch (bindMode) {
            case 1:
                FacebookLoginManager.getInstance().logout(true, true);
                break;
            case 2:
                TwitterShareHelper.getInstance().signOut(1, true);
                break;
            case 0:
                GoogleLoginManager.getInstance().signOut(true, true);
                break;
            case 4:
                AmazonLoginManager amazonLoginManager = AmazonLoginManager.getInstance();
                Context applicationContext = getApplicationContext();
                // Amazon sign-out runs only once the manager reports itself initialized.
                // activityLogin is set on the manager before AuthorizationManager.signOut is
                // called with a listener bound to that same manager.
                if (amazonLoginManager.initialized) {
                    amazonLoginManager.activityLogin = true;
                    AuthorizationManager.signOut(applicationContext, new AmazonSignOutListener(amazonLoginManager, true, true));
                }
                break;
        }
    }


    // Account unbound, update the view
    public void onUnbindComplete() {
        // Resets the views to the unbound state with no name or email, then clears the click guard
        // and hides the progress overlay.
        updateBindView(false, null, null);
        lastClickTime = 0L;
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In phone mode only request 9002 with RESULT_OK, sent back by UnBindPhoneActivity, closes
        // this screen. Any other result returns early without reaching the social managers or
        // hiding the overlay.
        if (bindMode == 3) {
            if (9002 == requestCode && RESULT_OK == resultCode) {
                ActivityUtil.finish(this);
            }
            return;
        }
        // The same result is passed to the Google, Facebook and Twitter managers in turn, whatever
        // the current mode. Amazon is not included here; AmazonLoginManager.onResume is called
        // from onResume instead.
        GoogleLoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        TwitterShareHelper.getInstance().onActivityResult2(requestCode, resultCode, data);
        lastClickTime = 0L;
        progressLayout.setVisibility(View.GONE);
    }

    public void onClickBindOhters(View view) {
        if (isDoubleClick()) {
            return;
        }

        // Each social mode starts its own login flow and shows the overlay until a result arrives.
        // Mode 3 replaces this screen with PhoneActivity in mode 4. An unknown mode only shows the
        // overlay.
        switch (bindMode) {
            case 1:
                FacebookLoginManager.getInstance().loginInternal(this, true, false);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                TwitterShareHelper.getInstance().login(this, 1, false);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                GoogleLoginManager.getInstance().signIn(this, true, false);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                AmazonLoginManager.getInstance().signIn(this, true, false);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                Intent intent = new Intent(this, PhoneActivity.class);
                intent.putExtra("mode", 4);
                ActivityUtil.start(this, intent);
                ActivityUtil.finish(this);
                break;
            default:
                progressLayout.setVisibility(View.VISIBLE);
            break;
        }
        lastClickTime = 0L;
    }

    @Override
    public void onClickBlank(View view) {
        // Delegates to the base class unchanged.
        super.onClickBlank(view);
    }

    public void onClickToUnBindBtn(View v) {
        if (isDoubleClick()) {
            return;
        }

        String title = getString(R.string.qc_unbind);

        String text = "";
        switch (bindMode) {
            case 1:
                text = "Facebook";
                break;
            case 2:
                text = "Twitter";
                break;
            case 0:
                text = "Google";
                break;
            case 4:
                text = "Amazon";
                break;
        }

        // The phone case leaves before the dialog. It opens UnBindPhoneActivity with request code
        // 9002, which onActivityResult watches, and turns off the transition animation with
        // overridePendingTransition(0, 0).
        if (bindMode == 3) {
            text = getString(R.string.qc_unbind_phone_text);
            Intent intent = new Intent(BindOhtersActivity.this, UnBindPhoneActivity.class);

            startActivityForResult(intent, 9002);
            contentView.setVisibility(View.VISIBLE);
            this.overridePendingTransition(0, 0);

            lastClickTime = 0L;
            return;
        }

        // The platform name chosen above fills the placeholder of the localized unbind text under
        // the default locale.
        String content = String.format(Locale.getDefault(), getString(R.string.qc_unbind_text), text);

        // The click guard stays set while the dialog is open and is cleared only by confirming;
        // cancelling leaves the last click time in place.
        QCAlertDialog.createWithContent(this, title, content)
            .setCancelButton(null, null)
            .setConfirmButton(null, new Runnable() {
                @Override
                public void run() {
                    // Maps the mode to the matching AccountInfo.AccountType; no case here handles
                    // mode 3, which returned earlier.
                    switch (bindMode) {
                        case 1:
                            AccountManager.instance.unbindSocial(BindOhtersActivity.this, null, AccountInfo.AccountType.Facebook);
                            break;
                        case 2:
                            AccountManager.instance.unbindSocial(BindOhtersActivity.this, null, AccountInfo.AccountType.Twitter);
                            break;
                        case 0:
                            AccountManager.instance.unbindSocial(BindOhtersActivity.this, null, AccountInfo.AccountType.Google);
                            break;
                        case 4:
                            AccountManager.instance.unbindSocial(BindOhtersActivity.this, null, AccountInfo.AccountType.Amazon);
                            break;
                    }
                    progressLayout.setVisibility(View.VISIBLE);
                    lastClickTime = 0L;
                }
            })
            .show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the view setup of onCreate without addActivity or initView. A new layout means
        // new views, so the fields, the mode and the title are all set again.
        setContentView(R.layout.qc_activity_bind_others);
        this.titleView = (TextView) findViewById(R.id.qc_tv_bind_title);
        this.statusView = (TextView) findViewById(R.id.qc_tv_bind_status);
        this.bindButton = (Button) findViewById(R.id.btn_bind);
        this.unbindButton = (Button) findViewById(R.id.btn_unBind);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        bindMode = getIntent().getIntExtra("mode", 0);
        String language = AppLanguageUtils.getCurAppLanguage();
        switch (bindMode) {
            case 1:
                // For the "ja-jp" app language the platform name comes before the title text; for
                // every other language it follows it.
                if ("ja-jp".equals(language)) {
                    titleView.setText("Facebook" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Facebook");
                }
                break;
            case 2:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Twitter" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Twitter");
                }
                break;
            case 0:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Google" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Google");
                }
                break;
            case 4:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Amazon" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Amazon");
                }
                break;
            case 3:
                titleView.setText(getString(R.string.qc_btn_bind_mobile_phone));
                break;
        }
        // Fills the new views from the current AccountManager state.
        refreshBindStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_bind_others);
        ActivityUtil.addActivity(this);
        initView();
        this.titleView = (TextView) findViewById(R.id.qc_tv_bind_title);
        this.statusView = (TextView) findViewById(R.id.qc_tv_bind_status);
        this.bindButton = (Button) findViewById(R.id.btn_bind);
        this.unbindButton = (Button) findViewById(R.id.btn_unBind);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        // A missing "mode" extra defaults to 0, the Google case.
        bindMode = getIntent().getIntExtra("mode", 0);
        String language = AppLanguageUtils.getCurAppLanguage();
        switch (bindMode) {
            case 1:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Facebook" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Facebook");
                }
                break;
            case 2:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Twitter" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Twitter");
                }
                break;
            case 0:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Google" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Google");
                }
                break;
            case 4:
                if ("ja-jp".equals(language)) {
                    titleView.setText("Amazon" + getString(R.string.qc_btn_bind_title));
                } else {
                    titleView.setText(getString(R.string.qc_btn_bind_title) + "Amazon");
                }
                break;
            case 3:
                titleView.setText(getString(R.string.qc_btn_bind_mobile_phone));
                break;
        }
        refreshBindStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes every resume of this screen on to AmazonLoginManager.
        AmazonLoginManager.getInstance().onResume();
    }
}
