/*
 * Shows a login chooser page, builds its buttons from SdkConfig flags and the app language, and
 * starts the chosen sign-in flow. refreshLoginButtons collects a LoginButtonInfo per enabled
 * method, sorts them by sortOrder, and lays them out: up to three full rows in centerField, and
 * any fourth to seventh entry as small icons in the lower slots. It runs on create, again when
 * SdkConfig.fetchConfig returns a non-null result, and after a configuration change. Click
 * handlers either call AccountManager.loginByType with a progress overlay or open another
 * activity. onActivityResult hands results to the Google, Facebook and Twitter helpers, and
 * onResume closes the page once AccountManager reports a login type other than None.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.AmazonLoginManager;
import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.FacebookLoginManager;
import com.privirix.qcsdk.support.GoogleLoginManager;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.TwitterShareHelper;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Login2Activity extends QCBaseActivity {
    /**
     * These layout references are looked up again on every refreshLoginButtons call, because
     * onConfigurationChanged inflates a new layout and older references would point at detached
     * views.
     */
    public LinearLayout centerField;
    public LinearLayout underLineLinear;
    public LinearLayout underOrLinear2;
    public LinearLayout underOrLinear;
    public LinearLayout fbLoginLayout;
    public LinearLayout twitterLoginLayout;
    public LinearLayout phoneLoginLayout;
    public LinearLayout guestLoginLayout;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in refreshLoginButtons before any button row is inflated; stays null until the first
     * refresh.
     */
    public LayoutInflater inflater = null;
    /**
     * Last sign-in method read from the encrypted cache; each button sets its selected flag by
     * comparing this to a fixed key such as "google" or "sms".
     */
    public String lastLoginType = null;
    /**
     * Set only by onClickAmazonSignIn, so that onResume can clear the progress overlay when the
     * page comes back to the foreground.
     */
    public boolean signInPending = false;

    /**
     * Plain holder for one login button's look and action, filled in refreshLoginButtons and read
     * when the row or icon slot is rendered.
     */
    public class LoginButtonInfo {
        public int sortOrder;                      // 是按钮在界面的显示顺序（小的排在前面）
        public int titleRes;                       // 按钮的标题文字
        public int shortTitleRes;                  // 按钮的短标题文字
        public int iconRes;                        // 按钮的图标
        public int backgroundRes;                  // 按钮的背景
        public int titleColorRes;                  // 按钮的标题文字颜色
        public boolean selected;                   // 是否是上次登录的类型
        /**
         * Runs the matching onClick handler; it is attached to the whole row or icon slot, not
         * only to the icon.
         */
        public View.OnClickListener clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qc_activity_login);
        ActivityUtil.addActivity(this);

        initView();

        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        // Draws the buttons from the flags SdkConfig holds now, so the page is usable before the
        // remote config arrives.
        refreshLoginButtons();

        // The callback may arrive off the main thread, so the refresh is posted to the UI thread.
        SdkConfig.fetchConfig(new Callback2() {
            @Override
            public void accept(final Object o) {
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves the buttons from the first refresh in place; the
                        // isFinishing check avoids rebuilding views of a page that is closing.
                        if(o != null) {
                            Log.i("Login2Activity", "fetch_config initSuccess");
                            if(!isFinishing()){
                                refreshLoginButtons();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkConfig.payEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwarded on every resume, so the Amazon manager sees each return to this page.
        AmazonLoginManager.getInstance().onResume();

        // Only the Amazon path sets this flag; clearing it hides the overlay and resets
        // lastClickTime so the buttons accept clicks right away.
        if (signInPending) {
            signInPending = false;
            lastClickTime = 0;
            progressLayout.setVisibility(View.GONE);
        }

        // Any login type other than None means a sign-in has finished while the page was hidden,
        // so the chooser is closed.
        if (AccountManager.instance.getLoginType() != AccountInfo.AccountType.None) {
            ActivityUtil.finish(this);
        }
    }

    @Override
    public void onClickBackButton(View view) {
        super.onClickBackButton(view);

        CallbackRegistry.getCallback().onLoginCancel();
    }

    @Override
    public void onClickBlank(View view) {
        super.onClickBlank(view);
    }

    /**
     * Rebuilds every login button from scratch; it is safe to call repeatedly because centerField
     * is emptied before new rows are added.
     */
    public final void refreshLoginButtons() {
        if (SdkConfig.payEnabled) {
            // btnBack is looked up each time and null-checked because the current layout may not
            // contain it.
            if (findViewById(R.id.btnBack) != null) {
                findViewById(R.id.btnBack).setVisibility(View.GONE);
            }
        } else {
            if (findViewById(R.id.btnBack) != null) {
                findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
            }
        }

        centerField = (LinearLayout) findViewById(R.id.center_field);
        underLineLinear = (LinearLayout) findViewById(R.id.under_line_linear);
        underOrLinear2 = (LinearLayout) findViewById(R.id.under_or_linear2);
        underOrLinear = (LinearLayout) findViewById(R.id.under_or_linear);
        fbLoginLayout = (LinearLayout) findViewById(R.id.fb_login_layout);
        twitterLoginLayout = (LinearLayout) findViewById(R.id.twitter_login_layout);
        phoneLoginLayout = (LinearLayout) findViewById(R.id.phone_login_layout);
        guestLoginLayout = (LinearLayout) findViewById(R.id.guest_login_layout);

        // last_acct_type takes priority; last_login_type is read only when that value is empty or
        // equals "none".
        lastLoginType = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct_type");
        if (TextUtils.isEmpty(lastLoginType) || lastLoginType.equals("none")) {
            lastLoginType = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_login_type");
        }
        Log.i("Login2Activity", " last_login_type: " + lastLoginType);
        inflater = LayoutInflater.from(this);

        ActivityUtil.getString(getApplicationContext(), "qc_is_tw_special_edition");
        // login button list
        List<LoginButtonInfo> list = new ArrayList<>();
        String language = AppLanguageUtils.getCurAppLanguage();
        // With language "vi-vn" and isVerified equal to 1, the list holds only the account button,
        // so the page shows a single centered row.
        if("vi-vn".equals(language) && SdkConfig.isVerified == 1){
            LoginButtonInfo qcBtn = new LoginButtonInfo();
            qcBtn.iconRes = R.drawable.qc_img_circle_logo;//logo
            qcBtn.backgroundRes = R.drawable.qc_drawable_3rd_login_btn;//bg
            // The sort position comes from SdkConfig.statusPending; all sortOrder values are read
            // from SdkConfig, so the order can change after fetchConfig.
            qcBtn.sortOrder = SdkConfig.statusPending;//sort
            qcBtn.titleRes = R.string.qc_login_btn_txt;//title
            qcBtn.titleColorRes = R.color.qc_white;//title color
            qcBtn.shortTitleRes = R.string.qc_txt_sdk;//short title
            qcBtn.selected = "account".equals(lastLoginType);//red point
            qcBtn.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPwdLogin(v);
                }
            };
            list.add(qcBtn);
        }else{
            // Otherwise each SdkConfig flag adds at most one button, so the list holds zero to
            // seven entries.
            if (SdkConfig.analyticsEnabled) {
                LoginButtonInfo qcBtn = new LoginButtonInfo();
                // Only the logo differs by language here; title, colors and action match the
                // verified branch.
                if("vi-vn".equals(language)){
                    qcBtn.iconRes = R.drawable.qc_img_circle_logo;//logo
                } else {
                    qcBtn.iconRes = R.drawable.gl_circle_logo;//logo
                }
                qcBtn.backgroundRes = R.drawable.qc_drawable_3rd_login_btn;//bg
                qcBtn.sortOrder = SdkConfig.statusPending;//sort
                qcBtn.titleRes = R.string.qc_login_btn_txt;//title
                qcBtn.titleColorRes = R.color.qc_white;//title color
                qcBtn.shortTitleRes = R.string.qc_txt_sdk;//short title
                qcBtn.selected = "account".equals(lastLoginType);//red point
                qcBtn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPwdLogin(v);
                    }
                };
                list.add(qcBtn);
            }

            if (SdkConfig.debugEnabled) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.googleg_standard_color_18;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.statusFailed;
                btn.titleRes = R.string.qc_google_login_btn_txt;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_google;
                btn.selected = "google".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickGoogleSignIn(v);
                    }
                };
                list.add(btn);
            }

            if (SdkConfig.fetchPending) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.btnlwa_gold_a;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.codeTimeout;
                btn.titleRes = R.string.qc_amazon_login_btn_txt;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_amazon;
                btn.selected = "amazon".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickAmazonSignIn(v);
                    }
                };
                list.add(btn);
            }

            if (SdkConfig.pushEnabled) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.qc_facebook_logo;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.codeRetry;
                btn.titleRes = R.string.qc_facebook_login_btn_txt;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_facebook;
                btn.selected = "facebook".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickFacebookSignIn(v);
                    }
                };
                list.add(btn);
            }

            if (SdkConfig.cacheEnabled) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.qc_twitte_x;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.codeNetwork;
                btn.titleRes = R.string.qc_tw_login_btn_txt;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_tw;
                btn.selected = "twitter".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickTwitterSignIn(v);
                    }
                };
                list.add(btn);
            }

            if (SdkConfig.thirdPartyEnabled) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.qc_phone_blue;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.codeServer;
                btn.titleRes = R.string.qc_btn_login_phone;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_phone;
                btn.selected = "sms".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPhoneLogin(v);
                    }
                };
                list.add(btn);
            }

            // The guest button needs both guestSwitch and a non-zero statusOk.
            if (SdkConfig.guestSwitch && SdkConfig.statusOk != 0) {
                LoginButtonInfo btn = new LoginButtonInfo();
                btn.iconRes = R.drawable.qc_guest;
                btn.backgroundRes = R.drawable.qc_drawable_1rd_login_btn;
                btn.sortOrder = SdkConfig.codeUnknown;
                btn.titleRes = R.string.qc_btn_guest_login;
                btn.titleColorRes = R.color.qc_color_normal_text;
                btn.shortTitleRes = R.string.qc_guest;
                btn.selected = "guest".equals(lastLoginType);
                btn.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickGuestLogin(v);
                    }
                };
                list.add(btn);
            }
        }

        // Ascending by sortOrder: orders 2 and 5 give 2 - 5 = -3, so the button with order 2 comes
        // first. Collections.sort is stable, so equal orders keep the order in which they were
        // added.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                LoginButtonInfo info1 = (LoginButtonInfo)o1;
                LoginButtonInfo info2 = (LoginButtonInfo)o2;

                return info1.sortOrder - info2.sortOrder;
            }
        });

        for (int i=0; i<list.size(); i++) {
            LoginButtonInfo btn = list.get(i);
        }

        // With no buttons the method returns before removeAllViews, so the rows from the previous
        // refresh stay on screen.
        int len = list.size();
        if (len <= 0) {
            ActivityUtil.showToast("login page layout err");
            return;
        }

        // Cleared here so a repeated refresh does not stack a second set of rows.
        centerField.removeAllViews();
        // The slot names do not match what they show: index 3 goes into the fb slot, index 4 into
        // the twitter slot, index 5 into phone and index 6 into guest, whatever method each entry
        // is. For example, with five buttons, entries 0 to 2 become rows, 3 and 4 become icons,
        // and phone and guest are hidden.
        if (len > 3) {
            // the first three buttons go into the center, the rest become small icons below
            for (int i=0; i<3; i++) {
                View view = inflater.inflate(R.layout.item_login_layout, centerField, false);
                LinearLayout linear = (LinearLayout) view.findViewById(R.id.m_item_login_layout);
                ImageView iconView = (ImageView) view.findViewById(R.id.item_img_login_layout);
                TextView redView = (TextView) view.findViewById(R.id.item_login_layout_red);
                TextView titleView = (TextView) view.findViewById(R.id.item_text_login_layout);
                // The red mark appears only on the button whose key matched lastLoginType.
                redView.setVisibility(list.get(i).selected ? View.VISIBLE : View.GONE);
                titleView.setText(getString(list.get(i).titleRes));
                titleView.setTextColor(getResources().getColor(list.get(i).titleColorRes));
                iconView.setImageResource(list.get(i).iconRes);
                ((LinearLayout) linear).setBackgroundResource(list.get(i).backgroundRes);
                ((LinearLayout) linear).setOnClickListener(list.get(i).clickListener);
                centerField.addView(view);
            }

            // The divider and "or" row are shown only when lower icons exist; underOrLinear2 is
            // turned on only in the seven-button case.
            underLineLinear.setVisibility(View.VISIBLE);
            underOrLinear.setVisibility(View.VISIBLE);
            underOrLinear2.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.fb_login_img)).setImageResource(list.get(3).iconRes);
            ((TextView) findViewById(R.id.fb_login_text)).setText(list.get(3).shortTitleRes);
            findViewById(R.id.fb_login_layout_red).setVisibility(list.get(3).selected ? View.VISIBLE : View.GONE);
            fbLoginLayout.setOnClickListener(list.get(3).clickListener);
            fbLoginLayout.setVisibility(View.VISIBLE);
            // With one lower icon, the fb slot is left-aligned and given the general margin, and
            // the other three slots are hidden.
            if (len == 4) {
                twitterLoginLayout.setVisibility(View.GONE);
                phoneLoginLayout.setVisibility(View.GONE);
                guestLoginLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fbLoginLayout.getLayoutParams();
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                params.setMargins((int) getResources().getDimension(R.dimen.qc_general_margin),0,0,0);
                fbLoginLayout.setLayoutParams(params);
                fbLoginLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (len == 5) {
                ((ImageView) findViewById(R.id.twitter_login_img)).setImageResource(list.get(4).iconRes);
                ((TextView) findViewById(R.id.twitter_login_text)).setText(list.get(4).shortTitleRes);
                findViewById(R.id.twitter_login_layout_red).setVisibility(list.get(4).selected ? View.VISIBLE : View.GONE);
                twitterLoginLayout.setOnClickListener(list.get(4).clickListener);
                twitterLoginLayout.setVisibility(View.VISIBLE);
                phoneLoginLayout.setVisibility(View.GONE);
                guestLoginLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fbLoginLayout.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                fbLoginLayout.setLayoutParams(params);
                fbLoginLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            } else if (len == 6) {
                ((ImageView) findViewById(R.id.twitter_login_img)).setImageResource(list.get(4).iconRes);
                ((TextView) findViewById(R.id.twitter_login_text)).setText(list.get(4).shortTitleRes);
                findViewById(R.id.twitter_login_layout_red).setVisibility(list.get(4).selected ? View.VISIBLE : View.GONE);
                twitterLoginLayout.setOnClickListener(list.get(4).clickListener);

                ((ImageView) findViewById(R.id.phone_login_img)).setImageResource(list.get(5).iconRes);
                ((TextView) findViewById(R.id.phone_login_text)).setText(list.get(5).shortTitleRes);
                findViewById(R.id.phone_login_layout_red).setVisibility(list.get(5).selected ? View.VISIBLE : View.GONE);
                phoneLoginLayout.setOnClickListener(list.get(5).clickListener);

                twitterLoginLayout.setVisibility(View.VISIBLE);
                phoneLoginLayout.setVisibility(View.VISIBLE);
                guestLoginLayout.setVisibility(View.GONE);
            } else if (len == 7) {
                ((ImageView) findViewById(R.id.twitter_login_img)).setImageResource(list.get(4).iconRes);
                ((TextView) findViewById(R.id.twitter_login_text)).setText(list.get(4).shortTitleRes);
                findViewById(R.id.twitter_login_layout_red).setVisibility(list.get(4).selected ? View.VISIBLE : View.GONE);
                twitterLoginLayout.setOnClickListener(list.get(4).clickListener);

                ((ImageView) findViewById(R.id.phone_login_img)).setImageResource(list.get(5).iconRes);
                ((TextView) findViewById(R.id.phone_login_text)).setText(list.get(5).shortTitleRes);
                findViewById(R.id.phone_login_layout_red).setVisibility(list.get(5).selected ? View.VISIBLE : View.GONE);
                phoneLoginLayout.setOnClickListener(list.get(5).clickListener);

                ((ImageView) findViewById(R.id.guest_login_img)).setImageResource(list.get(6).iconRes);
                ((TextView) findViewById(R.id.guest_login_text)).setText(list.get(6).shortTitleRes);
                findViewById(R.id.guest_login_layout_red).setVisibility(list.get(6).selected ? View.VISIBLE : View.GONE);
                guestLoginLayout.setOnClickListener(list.get(6).clickListener);

                twitterLoginLayout.setVisibility(View.VISIBLE);
                phoneLoginLayout.setVisibility(View.VISIBLE);
                guestLoginLayout.setVisibility(View.VISIBLE);
                underOrLinear2.setVisibility(View.VISIBLE);
            }
            // Skips the row-only branch below; the lower slots are already set.
            return;
        } else {
            // Three or fewer buttons need no icon area, so the dividers are hidden; the icon slots
            // keep the visibility they already had.
            underOrLinear2.setVisibility(View.GONE);

            underLineLinear.setVisibility(View.GONE);
            underOrLinear.setVisibility(View.GONE);
        }

        // Every entry becomes a full row in sorted order; len is at least 1 here because the empty
        // case returned earlier.
        if (len >= 0 && len <= 3) {
            for (int i=0; i<list.size(); i++) {
                View view = inflater.inflate(R.layout.item_login_layout, centerField, false);
                LinearLayout linear = (LinearLayout) view.findViewById(R.id.m_item_login_layout);
                ImageView iconView = (ImageView) view.findViewById(R.id.item_img_login_layout);
                TextView redView = (TextView) view.findViewById(R.id.item_login_layout_red);
                TextView titleView = (TextView) view.findViewById(R.id.item_text_login_layout);
                redView.setVisibility(list.get(i).selected ? View.VISIBLE : View.GONE);
                titleView.setText(getString(list.get(i).titleRes));
                titleView.setTextColor(getResources().getColor(list.get(i).titleColorRes));
                iconView.setImageResource(list.get(i).iconRes);
                ((LinearLayout) linear).setBackgroundResource(list.get(i).backgroundRes);
                ((LinearLayout) linear).setOnClickListener(list.get(i).clickListener);
                centerField.addView(view);
            }
        }
    }

    public void onClickGuestLogin(View view) {
        // Ignores a click that comes within 500 ms of the previous isRapidClick call.
        if (isRapidClick()) {
            return;
        }

        // Starts the guest login through AccountManager; the overlay covers the page until
        // onActivityResult or a later resume hides it.
        AccountManager.instance.loginByType(this, AccountInfo.AccountType.Guest, false);
        progressLayout.setVisibility(View.VISIBLE);
        // Resetting to 0 means the next isRapidClick call measures against 0 and returns false.
        lastClickTime = 0;
    }

    public void onClickGoogleSignIn(View view) {
        if (isRapidClick()) {
            return;
        }

        AccountManager.instance.loginByType(this, AccountInfo.AccountType.Google, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickAmazonSignIn(View view) {
        if (isRapidClick()) {
            return;
        }

        // Set before loginByType so the flag is already in place when the flow brings the page
        // back through onResume.
        signInPending = true;

        AccountManager.instance.loginByType(this, AccountInfo.AccountType.Amazon, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickFacebookSignIn(View view) {
        if (isRapidClick()) {
            return;
        }

        AccountManager.instance.loginByType(this, AccountInfo.AccountType.Facebook, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    public void onClickTwitterSignIn(View view) {
        if (isRapidClick()) {
            return;
        }

        AccountManager.instance.loginByType(this, AccountInfo.AccountType.Twitter, false);
        progressLayout.setVisibility(View.VISIBLE);
        lastClickTime = 0;
    }

    /**
     * Opens PhoneActivity instead of a provider flow, so no progress overlay is shown.
     */
    public void onClickPhoneLogin(View view) {
        if (isRapidClick()) {
            return;
        }

        ActivityUtil.start(this, PhoneActivity.class);
        lastClickTime = 0;
    }

    /**
     * Opens LoginPwdActivity for the account button; the result of that page is seen here through
     * onResume and AccountManager.
     */
    public void onClickPwdLogin(View view) {
        if (isRapidClick()) {
            return;
        }
        ActivityUtil.start(this, LoginPwdActivity.class);
        lastClickTime = 0;
    }

    /**
     * lastClickTime is read from a static method, so one value is shared by every instance. It is
     * overwritten on every call, even a rejected one: with lastClickTime 1000 and now 1300, the
     * gap of 300 ms is under 500, so it returns true and stores 1300.
     */
    public static boolean isRapidClick() {
        final long now = System.currentTimeMillis();
        boolean rapidClick = (now - lastClickTime) < 500; // 点击过快

        lastClickTime = now;

        return rapidClick;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        GoogleLoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        TwitterShareHelper.getInstance().onActivityResult2(requestCode, resultCode, data);

        lastClickTime = 0;
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.qc_activity_login);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);
        refreshLoginButtons();
    }
}
