/*
 * Handles the login endpoint's reply for one login attempt. On a good reply it turns the server's
 * type and login_type strings into AccountType values and stores the access token and expiry in
 * encrypted prefs. It then passes the AccountInfo to AccountManager.fetchGameToken to continue
 * signing in. Every failure sets SdkConfig.loggedIn to false: guests get a prompt leading back to
 * the login screen, and other users get a message box or a closed activity, plus the host app's
 * onLoginFail when notifyOnFail is set. LoginTimeoutTask and the two close tasks read the public
 * fields.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements HttpClient.ResponseCallback {

    public final AccountLoginManager accountLoginManager;
    /**
     * Picks the failure style: guests get the login-screen prompt, others a message box or a
     * closing task.
     */
    public final boolean isGuest;
    public final Activity activity;
    /**
     * Set from the quick-login flag; when true, every non-guest failure also calls the registered
     * onLoginFail.
     */
    public final boolean notifyOnFail;
    /**
     * Filled in place with the parsed login types, token and expiry, then handed to
     * fetchGameToken.
     */
    public final AccountInfo accountInfo;

    public LoginCallback(AccountLoginManager instance, boolean guestMode, Activity loader, boolean isQuickLogin, AccountInfo accountInfo)
    {
        accountLoginManager = instance;
        isGuest = guestMode;
        activity = loader;
        notifyOnFail = isQuickLogin;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onSuccess(String response) {
        // A null body counts as a failed login; no prefs are touched.
        if(response == null)
        {
            SdkConfig.loggedIn = false;
            if(isGuest) {
                accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
            }
            else
            {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_account_login_failed), activity);
                if(notifyOnFail){
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A false status shows the server's message to non-guests; guests always see the same
            // guest error text.
            if (!jsonObject.getBoolean("status")) {
                SdkConfig.loggedIn = false;
                if(isGuest) {
                    accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                }
                else
                {
                    ActivityUtil.openMsgBox(jsonObject.getString("message"), activity);
                    if(notifyOnFail){
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                }
                return;
            }

            JSONObject data = jsonObject.getJSONObject("data");
            // With no data, non-guests have their activity closed on the UI thread instead of
            // seeing a message. For both kinds of user, the stored last account type is set to
            // none.
            if(data == null)
            {
                SdkConfig.loggedIn = false;
                if(isGuest) {
                    accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                }
                else
                {
                    ActivityUtil.runOnUIThread( new BaseActivityCloseTask(this));
                    if(notifyOnFail){
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                }

                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "none");
                return;
            }

            // access_token, expires_in, user_info and its type are required, so a missing one
            // throws JSONException and lands in the catch below; login_type is optional and
            // defaults to empty.
            String accsessToken = data.getString("access_token");
            long expiresIn = data.getLong("expires_in");
            JSONObject userinfo = data.getJSONObject("user_info");
            String type = userinfo.getString("type");
            String loginType = userinfo.optString("login_type", "");
            accountInfo.typeName = type;
            accountInfo.loginTypeName = loginType;
            // Maps type to the current login type: "account" and "PriviRix" both mean Normal, and
            // the known social and sms names map to their own values. Empty or none gives None,
            // and anything else is Others.
            if (!type.equals("account") && !type.equals("PriviRix")) {
                if (type.equals("guest")) {
                    accountInfo.loginType = AccountInfo.AccountType.Guest;
                } else if (type.equals("google")) {
                    accountInfo.loginType = AccountInfo.AccountType.Google;
                } else if (type.equals("amazon")) {
                    accountInfo.loginType = AccountInfo.AccountType.Amazon;
                } else if (type.equals("facebook")) {
                    accountInfo.loginType = AccountInfo.AccountType.Facebook;
                } else if (type.equals("twitter")) {
                    accountInfo.loginType = AccountInfo.AccountType.Twitter;
                }  else if (type.equals("sms")) {
                    accountInfo.loginType = AccountInfo.AccountType.PhoneSMS;
                } else if (TextUtils.isEmpty(type) || "None".equals(type) || "none".equals(type)) {
                    accountInfo.loginType = AccountInfo.AccountType.None;
                } else {
                    accountInfo.loginType = AccountInfo.AccountType.Others;
                }
            } else {
                accountInfo.loginType = AccountInfo.AccountType.Normal;
            }

            // Uses the same mapping for login_type, except that an empty or none value ends the
            // login as a failure. For example, type "facebook" with login_type absent sets
            // loginType to Facebook; then "" maps to None and the retry close task runs.
            if(!loginType.equals("account") && !loginType.equals("PriviRix")) {
                if(loginType.equals("guest")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Guest;
                } else if (loginType.equals("google")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Google;
                } else if (loginType.equals("amazon")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Amazon;
                } else if (loginType.equals("facebook")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Facebook;
                } else if (loginType.equals("twitter")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Twitter;
                } else if (loginType.equals("sms")) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.PhoneSMS;
                } else if (TextUtils.isEmpty(loginType) || "None".equals(loginType) || "none".equals(loginType)) {
                    accountInfo.previousLoginType = AccountInfo.AccountType.None;
                    SdkConfig.loggedIn = false;
                    if(isGuest)
                    {
                        accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                    }
                    else
                    {
                        ActivityUtil.runOnUIThread( new BaseActivityCloseRetryTask(this));
                        if(notifyOnFail){
                            CallbackRegistry.getCallback().onLoginFail();
                        }
                    }
                    // Returning here leaves the token and expiry unset and unsaved, though
                    // typeName, loginTypeName and both login types on accountInfo have already
                    // been changed.
                    return;
                } else {
                    accountInfo.previousLoginType = AccountInfo.AccountType.Others;
                }
            } else {
                accountInfo.previousLoginType = AccountInfo.AccountType.Normal;
            }
            // Token and expiry are stored only after both mappings pass; the expiry is saved as
            // its decimal text, e.g. 3600 becomes "3600".
            accountInfo.accessToken = accsessToken;
            accountInfo.expireTime = expiresIn;
            IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "access_token", accountInfo.accessToken);
            IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "expires_in", ""+accountInfo.expireTime);
            AccountManager manager = AccountManager.instance;
            // Login is not finished here; fetchGameToken continues the sign-in with this account
            // info.
            manager.fetchGameToken(activity, accountInfo, isGuest, false);
        } catch (JSONException e) {
            e.printStackTrace();
            SdkConfig.loggedIn = false;
            if(isGuest) {
                accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
            }
            else
            {
                // Non-guests see the parse error text prefixed with "Login err: ".
                ActivityUtil.openMsgBox("Login err: " + e.getMessage(), activity);
                if(notifyOnFail){
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        }
    }

    @Override
    public void onError(int responseCode, String message, Exception exception) {
        // Cleared first, so every network failure leaves the SDK logged out, even on paths that
        // show nothing.
        SdkConfig.loggedIn = false;
        // Codes other than 200 and 408 are hard failures. For non-guests the text is the
        // login-failed string with the code appended directly, e.g. 503; codes 0 and -1 with a
        // message swap the number for an SSL, host lookup or network-down reason picked from the
        // message.
        if(responseCode != 200 && responseCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT)
        {
            if(isGuest) {
                accountLoginManager.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
            }
            else
            {
                String sz = ActivityUtil.getLocalizedString(R.string.qc_login_failed) +  responseCode;
                if((responseCode == 0 || responseCode == -1) && !TextUtils.isEmpty(message))
                {
                    if(message.contains("SSL"))
                    {
                        sz = ActivityUtil.getLocalizedString(R.string.qc_login_failed)+ ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail);
                    }
                    else if(message.contains("host") || message.contains("hostname"))
                    {
                        sz = ActivityUtil.getLocalizedString(R.string.qc_login_failed) + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup);
                    }
                    else
                    {
                        sz = ActivityUtil.getLocalizedString(R.string.qc_login_failed) + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down);
                    }
                }
                ActivityUtil.openMsgBox(sz, activity);
                if(notifyOnFail){
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        }
        else if(exception instanceof TimeoutException || exception instanceof SocketTimeoutException)
        {
            // Timeouts are handled on the UI thread by LoginTimeoutTask; code 200 or 408 without a
            // timeout exception shows nothing.
            ActivityUtil.runOnUIThread( new LoginTimeoutTask(this));
        }
    }
}
