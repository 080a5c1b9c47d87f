/*
 * Shows the account screen: the signed-in account name, a tab of bind rows with their status, a
 * second tab reached through a tab switch, and support and agreement rows that open other screens,
 * a web view or an external app. onCreate takes the starting mode from the intent's "mode" extra
 * and registers the activity in CallbackRegistry.callbacks, and onDestroy removes it.
 * refreshAccountInfo must run before refreshBindStatus because it binds currAcctView and
 * currAcct2View, which refreshBindStatus writes to; onCreate, onConfigurationChanged and onResume
 * keep that order. currentMode records the tab on screen so a resume or configuration change
 * redraws the same one, and onResume fetches SDK config until QCPlatformEx marks it loaded. Click
 * handlers share the static lastClickTime through isRapidClick, and the QCSDKCallback methods all
 * have empty bodies.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BindActivity extends QCBaseActivity implements QCSDKCallback
{
    /**
     * Bound in refreshAccountInfo and bound again after every setContentView; refreshBindStatus
     * writes the account name into both without looking them up, so it throws a
     * NullPointerException if it runs before refreshAccountInfo.
     */
    public TextView currAcctView;
    public TextView currAcct2View;

    /**
     * Mode as refreshBindStatus reads it: 0 shows the bind list, 1 the second sub-layout with the
     * tab switch, 2 the same sub-layout with the switch hidden. onCreate overwrites this
     * initializer.
     */
    public int initMode = 2;
    /**
     * Mode currently on screen; the two switch handlers update it, and onResume and
     * onConfigurationChanged redraw with it.
     */
    public int currentMode = 2;
    /**
     * Read once when the activity is constructed; the agreement, privacy and logoff URLs below all
     * use this value.
     */
    public String language = AppLanguageUtils.getCurAppLanguage();
    /**
     * Both are written by updateNullBindSlots: totalCount is the visible service rows plus 4,
     * boundCount the number of enabled bind rows.
     */
    public int boundCount = 0;
    public int totalCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below, which would return null
        // otherwise.
        setContentView(R.layout.qc_activity_bind);

        QCSDKCallback cb = CallbackRegistry.callback;
        // The contains check keeps the activity from being added twice to the shared callbacks
        // list.
        if (!CallbackRegistry.callbacks.contains(this))
        {
            CallbackRegistry.callbacks.add(this);
        }

        initView();

        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        Intent intent = getIntent();
        // A missing extra yields 0, the bind list.
        initMode = intent.getIntExtra("mode", 0);

        // Without a login the screen is forced into mode 2, where the tab switch is hidden and
        // onClickTrdSwitchBtn returns at once.
        if (AccountManager.instance.getLoginType() == AccountInfo.AccountType.None)
        {
            initMode = 2;
        }
        currentMode = initMode;

        // Only the header and service rows are drawn here; the bind rows are drawn by
        // refreshBindStatus in onResume, which the lifecycle runs after onCreate, so currAcctView
        // is bound by then.
        refreshAccountInfo();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        QCSDKCallback cb = CallbackRegistry.callback;
        // Removal pairs with the registration in onCreate so the shared list does not keep a
        // destroyed activity.
        if (CallbackRegistry.callbacks.contains(this))
        {
            CallbackRegistry.callbacks.remove(this);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Re-inflating replaces every view, so both refresh calls must follow in this order:
        // refreshAccountInfo binds the account TextView fields to the new views, then
        // refreshBindStatus restores the tab in currentMode.
        setContentView(R.layout.qc_activity_bind);

        refreshAccountInfo();
        refreshBindStatus(currentMode);
    }

    public final void refreshAccountInfo()
    {
        currAcct2View = findViewById(R.id.curr_acct2);

        TextView currAcctDesc2View = findViewById(R.id.curr_acct_desc2);
        TextView currAcctDescView = findViewById(R.id.curr_acct_desc);
        {
            AccountManager accountManager = AccountManager.instance;
            // Both header captions switch between the not-logged-in text and the current-account
            // text on the login type alone.
            if (accountManager.getLoginType() == AccountInfo.AccountType.None)
            {
                currAcctDescView.setText(getString(R.string.qc_title_not_login_yet));
                currAcctDesc2View.setText(getString(R.string.qc_title_not_login_yet));
            }
            else
            {
                currAcctDescView.setText(getString(R.string.qc_title_current_account));
                currAcctDesc2View.setText(getString(R.string.qc_title_current_account));
            }
        }

        currAcctView = findViewById(R.id.curr_acct);
        {
            AccountManager accountManager = AccountManager.instance;
            String currAcct;
            // Reads loginInfo.account under the AccountManager monitor, the same lock
            // refreshBindStatus takes for this read.
            synchronized (accountManager)
            {
                currAcct = accountManager.loginInfo.account;
            }
            // A null or empty account is shown as blank text in both header views.
            currAcctView.setText(TextUtils.isEmpty(currAcct) ? "" : currAcct);
            currAcct2View.setText(TextUtils.isEmpty(currAcct) ? "" : currAcct);
        }

        View kf1Layout = findViewById(R.id.layout_privirix_kf1);
        View kf2Layout = findViewById(R.id.layout_privirix_kf2);
        View kf3Layout = findViewById(R.id.layout_privirix_kf3);
        View zxLayout = findViewById(R.id.layout_zx);
        View lineAddLayout = findViewById(R.id.layout_line_add);

        // Each service row shows only when its SdkConfig switch is on; the worksheet row also
        // needs a non-empty worksheetUrl and the zx row needs a non-empty disableUrl.
        // updateNullBindSlots counts these same five conditions, so a change here must be mirrored
        // there.
        kf1Layout.setVisibility(SdkConfig.qiyuSwitch ? View.VISIBLE : View.GONE);
        kf2Layout.setVisibility(SdkConfig.aihelpSwitch ? View.VISIBLE : View.GONE);
        kf3Layout.setVisibility((SdkConfig.worksheetSwitch && !TextUtils.isEmpty(SdkConfig.worksheetUrl)) ? View.VISIBLE : View.GONE);
        zxLayout.setVisibility(!TextUtils.isEmpty(SdkConfig.disableUrl) ? View.VISIBLE : View.GONE);
        lineAddLayout.setVisibility(!SdkConfig.lineSwitch ? View.GONE : View.VISIBLE);
    }

    public void onClickProtocol(View view)
    {
        if (!isRapidClick())
        {
            // A URL and title cached in the encrypted preferences win; when either is empty the
            // fallback is used. The default URL is built from language, or taken from
            // SdkConfig.serviceAgreementUrl when the string resource qc_is_tw_special_edition
            // reads "3".
            String userUrl = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_url");
            String userName = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_name");
            String defUserUrl = String.format(Locale.getDefault(), "https://legal.example/%s/service_agreement.html", language);
            if ("3".equals(ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition")))
            {
                defUserUrl = SdkConfig.serviceAgreementUrl;
            }
            if (TextUtils.isEmpty(userUrl))
            {
                userUrl = defUserUrl;
            }
            if (TextUtils.isEmpty(userName))
            {
                userName = getString(R.string.qc_protocol_full_name);
            }
            // The title passed alongside the URL falls back to qc_protocol_full_name when the
            // cache had none.
            ActivityUtil.openWebView(userUrl, userName, this);

            // Clearing lastClickTime after the action means the next click is compared with 0 and
            // always passes isRapidClick; the same reset follows every handler below except
            // logout.
            lastClickTime = 0;
        }
    }

    public void onClickProtocol3(View view)
    {
        if (!isRapidClick())
        {
            // Same lookup as onClickProtocol but with the privacy keys, the privacy default URL,
            // SdkConfig.privacyPolicyUrl for the "3" edition and qc_protocol_short_name2 as the
            // fallback title.
            String userUrl = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_url");
            String userName = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_name");
            String defUserUrl = String.format(Locale.getDefault(), "https://legal.example/%s/privacy_policy.html", language);
            if ("3".equals(ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition")))
            {
                defUserUrl = SdkConfig.privacyPolicyUrl;
            }
            if (TextUtils.isEmpty(userUrl))
            {
                userUrl = defUserUrl;
            }
            if (TextUtils.isEmpty(userName))
            {
                userName = getString(R.string.qc_protocol_short_name2);
            }
            ActivityUtil.openWebView(userUrl, userName,this);

            lastClickTime = 0;
        }
    }

    public void onClickServiceChart1(View view)
    {
        if (!isRapidClick())
        {
            // The string chooses which service chat QCPlatform opens; this row is only visible
            // when SdkConfig.qiyuSwitch is set.
            QCPlatform.getInstance().openServiceChat("qiyu");

            lastClickTime = 0;
        }
    }

    public void onClickServiceChart2(View view)
    {
        if (!isRapidClick())
        {
            // Same as onClickServiceChart1 with the row gated by SdkConfig.aihelpSwitch.
            QCPlatform.getInstance().openServiceChat("aihelp");

            lastClickTime = 0;
        }
    }

    public void onClickServiceChart3(View view)
    {
        if (!isRapidClick())
        {
            // This row is only visible when worksheetUrl is non-empty; the URL goes to whatever
            // app handles ACTION_VIEW for it, and startActivity throws ActivityNotFoundException
            // when none can.
            String url = SdkConfig.worksheetUrl;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            startActivity(intent);

            lastClickTime = 0;
        }
    }

    public void onClickLineAddBtn(View view)
    {
        if (!isRapidClick())
        {
            // The activity is passed so QCPlatformEx can start its flow from this screen.
            QCPlatformEx.getInstance().joinLineGroup(this);

            lastClickTime = 0;
        }
    }

    public void onClickLogoutBtn(View view)
    {
        if (!isRapidClick())
        {
            // Logs out, closes this screen, then requests the SDK config again; the callback is
            // posted to the UI thread and only logs a non-null result. lastClickTime is not
            // cleared here, so a second tap within 500 ms is rejected.
            QCPlatformEx.getInstance().logout();
            ActivityUtil.finish(this);

            SdkConfig.fetchConfig(new Callback2()
            {
                @Override
                public void accept(Object obj)
                {
                    ActivityUtil.runOnUIThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (obj != null)
                            {
                                Log.i("BindActivity", "fetch_config initSuccess");
                            }
                        }
                    });
                }
            });
        }
    }

    public void onClickLogoffBtn(View view)
    {
        if (!isRapidClick())
        {
            // language is appended with '&', so disableUrl must already carry a query string: with
            // language "en", a disableUrl ending "?id=1" becomes one ending "?id=1&language=en".
            String url = String.format(Locale.getDefault(), "%s&language=%s", SdkConfig.disableUrl, language);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            startActivity(intent);

            lastClickTime = 0;
        }
    }

    public void onClickTrdSwitchBtn(View view)
    {
        // Ignored when the screen opened in mode 2; the tab switch is also hidden in that mode.
        if (initMode == 2) return;

        currentMode = 1;
        refreshBindStatus(1);
    }

    public void onClickBindSwitchBtn(View view)
    {
        // No isRapidClick check here; drawing the bind list again only repeats the same view
        // updates.
        currentMode = 0;
        refreshBindStatus(0);
    }

    public void onClickBindQCEmailBtn(View view)
    {
        if (!isRapidClick())
        {
            // Routing by login type: no login shows a toast; a Normal account with no email opens
            // BindEmailActivity and one with an email shows it in a dialog; any other type must
            // pass isAccountBound first, else it opens RegisterActivity in mode 3, and then an
            // empty email opens BindAccountActivity in mode 0.
            AccountManager accountManager = AccountManager.instance;
            if (accountManager.getLoginType() == AccountInfo.AccountType.None)
            {
                ActivityUtil.showToast(getString(R.string.qc_msg_need_login));
            }
            else if (accountManager.getLoginType() == AccountInfo.AccountType.Normal)
            {
                String emailAddress = accountManager.getQcEmail();
                if (TextUtils.isEmpty(emailAddress))
                {
                    ActivityUtil.start(this, BindEmailActivity.class);

                    lastClickTime = 0;
                    // Early returns skip the shared reset at the end, so each branch that starts
                    // an activity clears lastClickTime itself.
                    return;
                }
                else
                {
                    // A null title is passed, so the dialog shows only the label followed by the
                    // stored email address.
                    QCAlertDialog.createWithContent(this, null, getString(R.string.qc_account_info_email2) + emailAddress).show();
                }
            }
            else
            {
                if (!accountManager.isAccountBound())
                {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("mode", 3);
                    ActivityUtil.start(this, intent);

                    lastClickTime = 0;
                    return;
                }

                String emailAddress = accountManager.getQcEmail();
                if (TextUtils.isEmpty(emailAddress))
                {
                    Intent intent = new Intent(this, BindAccountActivity.class);
                    intent.putExtra("mode", 0);
                    ActivityUtil.start(this, intent);

                    lastClickTime = 0;
                    return;
                }
                else
                {
                    QCAlertDialog.createWithContent(this, null, getString(R.string.qc_account_info_email2) + emailAddress).show();
                }
            }

            lastClickTime = 0;
        }
    }

    public void onClickBindPhoneBtn(View view)
    {
        if (!isRapidClick())
        {
            AccountManager accountManager = AccountManager.instance;
            if (accountManager.getLoginType() == AccountInfo.AccountType.None)
            {
                ActivityUtil.showToast(getString(R.string.qc_msg_need_login));
            }
            else if (accountManager.getLoginType() == AccountInfo.AccountType.PhoneSMS)
            {
                // For a PhoneSMS login an empty phone opens PhoneActivity in mode 4, otherwise
                // BindOhtersActivity in mode 3.
                String phoneNumber = accountManager.getQcPhone();
                if (TextUtils.isEmpty(phoneNumber))
                {
                    Intent intent = new Intent(this, PhoneActivity.class);
                    intent.putExtra("mode", 4);
                    ActivityUtil.start(this, intent);

                    lastClickTime = 0;
                    return;
                }
                else
                {
                    Intent intent = new Intent(this, BindOhtersActivity.class);
                    intent.putExtra("mode", 3);
                    ActivityUtil.start(this, intent);
                }
            }
            else
            {
                // Other logged-in types go to PhoneActivity both when hasQcPhone is false and when
                // getQcPhone is empty, so both checks must pass to reach BindOhtersActivity.
                if (!accountManager.hasQcPhone())
                {
                    Intent intent = new Intent(this, PhoneActivity.class);
                    intent.putExtra("mode", 4);
                    ActivityUtil.start(this, intent);

                    lastClickTime = 0;
                    return;
                }

                String phoneNumber = accountManager.getQcPhone();
                if (TextUtils.isEmpty(phoneNumber))
                {
                    Intent intent = new Intent(this, PhoneActivity.class);
                    intent.putExtra("mode", 4);
                    ActivityUtil.start(this, intent);

                    lastClickTime = 0;
                    return;
                }
                else
                {
                    Intent intent = new Intent(this, BindOhtersActivity.class);
                    intent.putExtra("mode", 3);
                    ActivityUtil.start(this, intent);
                }
            }

            lastClickTime = 0;
        }
    }

    public void onClickBindFacebookBtn(View view)
    {
        if (!isRapidClick())
        {
            // The mode extra sent to BindOhtersActivity differs per handler: 0 from the Google
            // button, 1 Facebook, 2 Twitter, 3 the phone handler, 4 Amazon.
            Intent intent = new Intent(this, BindOhtersActivity.class);
            intent.putExtra("mode", 1);
            ActivityUtil.start(this, intent);

            lastClickTime = 0;
        }
    }

    public void onClickBindGoogleBtn(View view)
    {
        if (!isRapidClick())
        {
            Intent intent = new Intent(this, BindOhtersActivity.class);
            intent.putExtra("mode", 0);
            ActivityUtil.start(this,intent);

            lastClickTime = 0;
        }
    }

    public void onClickBindTwitterBtn(View view)
    {
        if (!isRapidClick())
        {
            Intent intent = new Intent(this, BindOhtersActivity.class);
            intent.putExtra("mode", 2);
            ActivityUtil.start(this, intent);

            lastClickTime = 0;
        }
    }

    public void onClickBindAmazonBtn(View view)
    {
        if (!isRapidClick())
        {
            Intent intent = new Intent(this, BindOhtersActivity.class);
            intent.putExtra("mode", 4);
            ActivityUtil.start(this, intent);

            lastClickTime = 0;
        }
    }

    /**
     * Writes the account name, then draws the tab for mode: 0 shows the bind list with a status
     * per row, and any other value shows the second sub-layout, keeping the tab switch only for 1.
     * It ends with updateNullBindSlots for the same mode.
     */
    public final void refreshBindStatus(int mode)
    {
        AccountManager am = AccountManager.instance;
        String currAcct;
        // Same locked read as refreshAccountInfo, so a name change since then is shown on every
        // redraw.
        synchronized (am)
        {
            currAcct = am.loginInfo.account;
        }
        currAcctView.setText(TextUtils.isEmpty(currAcct) ? "" : currAcct);
        currAcct2View.setText(TextUtils.isEmpty(currAcct) ? "" : currAcct);

        View switchLayout = findViewById(R.id.layout_switch_pwd_login);
        View switchBtn1 = findViewById(R.id.btn_switch_pwd_login);
        View switchLine1 = findViewById(R.id.under_line_pwd_login);
        View switchBtn2 = findViewById(R.id.btn_switch_trd_login);
        View switchLine2 = findViewById(R.id.under_line_trd_login);

        View rLayout1 = findViewById(R.id.sub_layout_acct);
        View rLayout2 = findViewById(R.id.sub_layout_trd);

        if (mode == 0)
        {
            switchLayout.setVisibility(View.VISIBLE);
            rLayout1.setVisibility(View.VISIBLE);
            rLayout2.setVisibility(View.GONE);
            // The active tab's button is disabled and underlined while the other stays clickable,
            // so tapping the current tab does nothing.
            switchBtn1.setEnabled(false);
            switchLine1.setVisibility(View.VISIBLE);
            switchBtn2.setEnabled(true);
            switchLine2.setVisibility(View.INVISIBLE);

            TextView qcEmailStatus = findViewById(R.id.text_privirix_bind_status);
            TextView qcPhoneStatus = findViewById(R.id.text_phone_bind_status);
            TextView qcTwitterStatus = findViewById(R.id.text_twitter_bind_status);
            TextView qcFacebookStatus = findViewById(R.id.text_fb_bind_status);
            TextView qcGoogleStatus = findViewById(R.id.text_google_bind_status);
            TextView qcAmazonStatus = findViewById(R.id.text_amazon_bind_status);

            View qcEmailLayout = findViewById(R.id.layout_privirix_bind);
            View qcEmailGiftIcon = findViewById(R.id.image_privirix_bind_gift);
            View qcPhoneLayout = findViewById(R.id.layout_phone_bind);
            View qcTwitterLayout = findViewById(R.id.layout_twitter_bind);
            View qcFacebookLayout = findViewById(R.id.layout_fb_bind);
            View qcGoogleLayout = findViewById(R.id.layout_google_bind);
            View qcAmazonLayout = findViewById(R.id.layout_amazon_bind);

            // Each bind row is shown by one SdkConfig flag; updateNullBindSlots counts exactly
            // these six flags, so a row added or remapped here must be changed there too.
            qcEmailLayout.setVisibility(SdkConfig.analyticsEnabled ? View.VISIBLE : View.GONE);
            qcGoogleLayout.setVisibility(SdkConfig.debugEnabled ? View.VISIBLE : View.GONE);
            qcFacebookLayout.setVisibility(SdkConfig.pushEnabled ? View.VISIBLE : View.GONE);
            qcTwitterLayout.setVisibility(SdkConfig.cacheEnabled ? View.VISIBLE : View.GONE);
            qcPhoneLayout.setVisibility(SdkConfig.thirdPartyEnabled ? View.VISIBLE : View.GONE);
            qcAmazonLayout.setVisibility(SdkConfig.fetchPending ? View.VISIBLE : View.GONE);

            // Hidden first so a gift icon from an earlier draw does not stay once an email is
            // bound; it returns only when there is no email and bindGiftEnabled is set.
            qcEmailGiftIcon.setVisibility(View.GONE);

            String qcEmail = am.getQcEmail();
            if (!TextUtils.isEmpty(qcEmail))
            {
                qcEmailStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                if (SdkConfig.bindGiftEnabled)
                {
                    qcEmailGiftIcon.setVisibility(View.VISIBLE);
                }
                qcEmailStatus.setText(getString(R.string.qc_bind_account_none));
            }

            // Each remaining status text comes from one AccountManager check: the bound text when
            // it returns true, the none text otherwise.
            if (am.isPasswordSet())
            {
                qcFacebookStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                qcFacebookStatus.setText(getString(R.string.qc_bind_account_none));
            }

            if (am.isEmailVerified())
            {
                qcGoogleStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                qcGoogleStatus.setText(getString(R.string.qc_bind_account_none));
            }

            if (am.isAgeChecked())
            {
                qcTwitterStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                qcTwitterStatus.setText(getString(R.string.qc_bind_account_none));
            }

            if (am.hasQcPhone())
            {
                qcPhoneStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                qcPhoneStatus.setText(getString(R.string.qc_bind_account_none));

            }

            if (am.isRealNameVerified())
            {
                qcAmazonStatus.setText(getString(R.string.qc_bind_account_ok));
            }
            else
            {
                qcAmazonStatus.setText(getString(R.string.qc_bind_account_none));
            }
        }
        else
        {
            // Modes 1 and 2 share the second sub-layout; only mode 1 keeps the switch so the user
            // can return to the bind list.
            if (mode == 1)
            {
                switchLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                switchLayout.setVisibility(View.GONE);
            }
            rLayout1.setVisibility(View.GONE);
            rLayout2.setVisibility(View.VISIBLE);
            switchBtn1.setEnabled(true);
            switchLine1.setVisibility(View.INVISIBLE);
            switchBtn2.setEnabled(false);
            switchLine2.setVisibility(View.VISIBLE);
        }

        // Called for every mode; updateNullBindSlots itself returns at once for mode 2.
        updateNullBindSlots(mode);
    }

    // Shows placeholder slots so the bind list and the service list line up
    public final void updateNullBindSlots(int mode) {
        // Mode 2 returns before counting, so boundCount and totalCount keep their previous values
        // and no slot is touched.
        if (mode == 2) return;
        int count = 0;
        if (SdkConfig.qiyuSwitch) count++;
        if (SdkConfig.aihelpSwitch) count++;
        if (SdkConfig.worksheetSwitch && !TextUtils.isEmpty(SdkConfig.worksheetUrl)) count++;
        if (!TextUtils.isEmpty(SdkConfig.disableUrl)) count++;
        if (SdkConfig.lineSwitch) count++;
        // A constant 4 is added, so totalCount runs from 4 to 9; with boundCount from 0 to 6 the
        // gap runs from 9 one way to 2 the other, which the two switches below cover.
        count += 4;
        totalCount = count;
        int bandCount = 0;
        if (SdkConfig.analyticsEnabled) bandCount++;
        if (SdkConfig.debugEnabled) bandCount++;
        if (SdkConfig.pushEnabled) bandCount++;
        if (SdkConfig.cacheEnabled) bandCount++;
        if (SdkConfig.thirdPartyEnabled) bandCount++;
        if (SdkConfig.fetchPending) bandCount++;
        // Counts the same six flags that set bind-row visibility in refreshBindStatus.
        boundCount = bandCount + 0;
        // Example: qiyuSwitch and aihelpSwitch on and the other service conditions off gives
        // totalCount 6; three bind flags give boundCount 3, so the gap of 3 shows
        // layout_null_bind1 to 3. Slots are only set VISIBLE here and never hidden, so their
        // starting state comes from the inflated layout.
        if (boundCount < totalCount) {
            switch (totalCount - boundCount) {
                case 1:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind5).setVisibility(View.VISIBLE);
                    break;
                case 6:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind5).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind6).setVisibility(View.VISIBLE);
                    break;
                case 7:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind5).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind6).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind7).setVisibility(View.VISIBLE);
                    break;
                case 8:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind5).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind6).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind7).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind8).setVisibility(View.VISIBLE);
                    break;
                case 9:
                    findViewById(R.id.layout_null_bind1).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind2).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind3).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind4).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind5).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind6).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind7).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind8).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind9).setVisibility(View.VISIBLE);
                    break;
            }
        } else if (boundCount > totalCount) {
            switch (boundCount - totalCount) {
                case 1:
                    findViewById(R.id.layout_null_bind10).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    findViewById(R.id.layout_null_bind10).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_null_bind11).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Debounce shared by all instances through the static lastClickTime: true when under 500 ms
     * have passed since the stored time, and the current time is stored either way. Example:
     * stored 10,000, a click at 10,300 is rapid, and one at 10,600 is compared with 10,300 and is
     * rapid too. A clock set backwards gives a negative difference, which also counts as rapid.
     */
    public static boolean isRapidClick()
    {
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) < 500)
        {
            lastClickTime = now;
            return true;
        }
        else
        {
            lastClickTime = now;
            return false;
        }
    }

    // #################################### QCSDKCallback #######################

    @Override
    public void checkPrivacySuccess() {}

    @Override
    public void checkPrivacyFail() {}

    @Override
    public void initSuccess() {

    }

    @Override
    public void initFail() {

    }

    @Override
    public void onLoginSuccess(JSONObject data) {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLogoutSuccess(JSONObject data) {

    }

    @Override
    public void onBindAccountSuccess(JSONObject data) {

    }

    @Override
    public void iabPurchaseCallback(JSONObject data) {

    }

    @Override
    public void iapPurchaseCallback(JSONObject data)
    {
    }

    @Override
    public void sendShareCallback(JSONObject data) {

    }

    @Override
    public void lineShareCallback(JSONObject data) {

    }

    @Override
    public void tiktokShareCallback(JSONObject data) {

    }

    @Override
    public void onServiceMsgUnreadCountChanged(int count) {

    }

    @Override
    public void fbShareLinkCallback(JSONObject data) {

    }

    @Override
    public void fbSharePhotoCallback(JSONObject data) {

    }

    @Override
    public void fbShareVideoCallback(JSONObject data) {

    }

    @Override
    public void fbShareMediaCallback(JSONObject data) {

    }

    @Override
    public void instagramShareCallback(JSONObject data) {

    }

    @Override
    public void twShareLinkCallback(JSONObject data) {

    }

    @Override
    public void onReviewFlowResult(boolean skip) {

    }

    @Override
    public void onIabQuerySkuDetailsSuccess(List<SkuDetails> skuDetailsList) {
    }

    @Override
    public void onIabQuerySkuDetailsFail(List<String> fails)
    {
    }

    @Override
    public void onIapQuerySkuDetailsSuccess(List<Product> skuDetailsList)
    {
    }

    @Override
    public void onIapQuerySkuDetailsFail() {
    }

    @Override
    public void onIapQuerySkuDetailsUnavailable(List<String> fails) {
    }

    // #################################### QCSDKCallback #######################
    @Override
    public void onResume()
    {
        super.onResume();

        Log.i("BindActivity", " onResume() ");

        // Redraws on every return, so bind states changed in the screens started above are shown
        // when the user comes back.
        refreshBindStatus(currentMode);

        // The config is fetched only until a non-null result sets initConfigData; a null result
        // leaves the flag false, so the next resume tries again.
        if (!QCPlatformEx.getInstance().initConfigData) {
            SdkConfig.fetchConfig(new Callback2() {
                @Override
                public void accept(final Object data) {
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null) {
                                Log.i("BindActivity", "fetch_config initSuccess");
                                QCPlatformEx.getInstance().initConfigData = true;

                                // The result can arrive after the activity has begun finishing;
                                // the redraw is skipped then.
                                if (!isFinishing()) {
                                    refreshBindStatus(currentMode);
                                }
                            }
                        }
                    });
                }
            });
        }

        // Requested on every resume, unlike the config fetch; only a non-null result posts work to
        // the UI thread.
        SdkConfig.fetchPrivacyUrls(new Callback2() {
            @Override
            public void accept(final Object data) {
                if (data != null) {
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            isFinishing();
                        }
                    });
                }
            }
        });
    }
}
