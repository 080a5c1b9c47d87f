/*
 * Handles the reply to an account-info query. On success it parses the JSON body, copies the
 * account fields into the AccountManager's loginInfo, and then runs the caller's Runnable. Every
 * failure path clears SdkConfig.loggedIn and reports the problem to the user. The isLogin, isGuest
 * and notifyOnFail flags decide how a failure is shown: a guest login gets a login prompt through
 * AccountLoginManager, other cases get a message box, and a login with notifyOnFail also calls
 * onLoginFail on the registered SDK callback. Timeouts reported through onError are handed to
 * TimeoutMessageTask on the UI thread, which reads this object's fields.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoCallback implements HttpClient.ResponseCallback {

    /**
     * True when the query is part of a login; together with isGuest and notifyOnFail it decides
     * how failures are reported.
     */
    public final boolean isLogin;
    /**
     * Only has effect together with isLogin: a failed guest login shows a login prompt instead of
     * a message box.
     */
    public final boolean isGuest;
    public final Activity activity;
    /**
     * When set together with isLogin, failures also call onLoginFail on the SDK callback.
     */
    public final boolean notifyOnFail;
    /**
     * Run only after a successful parse has updated loginInfo; may be null.
     */
    public final Runnable callback;
    public final AccountManager accountManager;

    public AccountInfoCallback(final AccountManager accountManager, boolean isLogin, boolean isGuest, Activity activity, boolean notifyOnFail, Runnable callback) {
        this.accountManager = accountManager;
        this.isLogin = isLogin;
        this.isGuest = isGuest;
        this.activity = activity;
        this.notifyOnFail = notifyOnFail;
        this.callback = callback;
    }



    @Override
    public void onSuccess(String msg) {
        String message;
        Log.i("queryAccountInfo", "onSuccess: " + msg);
        // A null body counts as a failed query and is shown with the generic query-failed text.
        if (msg == null) {
            SdkConfig.loggedIn = false;
            if (this.isLogin && this.isGuest) {
                message = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                AccountLoginManager.instance.showLoginPromptOnThread(this.activity, message, true);
            } else {
                message = ActivityUtil.getLocalizedString(R.string.qc_err_query_user_info_failed);
                // The extra argument 1 is passed only for a login while SdkConfig.adEnabled is
                // set; each failure branch below repeats this rule.
                if (this.isLogin && SdkConfig.adEnabled) {
                    ActivityUtil.openMsgBox(message, 1, this.activity);
                } else {
                    ActivityUtil.openMsgBox(message, this.activity);
                }
                if (this.isLogin && this.notifyOnFail) {
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
            return;
        }

        // Any JSONException from here on, including a missing status, data or type key, is handled
        // by the catch block.
        try {
            JSONObject obj = new JSONObject(msg);
            // A false status shows the server's own message text instead of a local string.
            if (!obj.getBoolean("status")) {
                SdkConfig.loggedIn = false;
                if (this.isLogin && this.isGuest) {
                    message = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                    AccountLoginManager.instance.showLoginPromptOnThread(this.activity, message, true);
                } else {
                    if (this.isLogin && SdkConfig.adEnabled) {
                        ActivityUtil.openMsgBox(obj.getString("message"), 1, this.activity);
                    } else {
                        ActivityUtil.openMsgBox(obj.getString("message"), this.activity);
                    }

                    if (this.isLogin && this.notifyOnFail) {
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                }
            } else {
                JSONObject respData = obj.getJSONObject("data");
                // Handled like the other failures, but with a fixed English message.
                if (respData == null) {
                    SdkConfig.loggedIn = false;
                    if (this.isLogin && this.isGuest) {
                        message = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                        AccountLoginManager.instance.showLoginPromptOnThread(this.activity, message, true);
                    } else {
                        if (this.isLogin && SdkConfig.adEnabled) {
                            ActivityUtil.openMsgBox("Account data is null", 1, this.activity);
                        } else {
                            ActivityUtil.openMsgBox("Account data is null", this.activity);
                        }

                        if (this.isLogin && this.notifyOnFail) {
                            CallbackRegistry.getCallback().onLoginFail();
                        }
                    }
                    return;
                }

                // The optional fields fall back to empty strings or false, so type is the only key
                // required inside data.
                String email = respData.optString("email", "");
                String phone = respData.optString("phone", "");
                String type = respData.getString("type");
                String loginType = respData.optString("login_type");

                String userId = respData.optString("user_id", "");
                String googleName = respData.optString("google_name", "");
                String amazonName = respData.optString("amazon_name", "");
                String facebookName = respData.optString("facebook_name", "");
                String twitterName = respData.optString("twitter_name", "");
                boolean priviRixBound = respData.optBoolean("privirix", false);
                boolean googleBound = respData.optBoolean("google", false);
                boolean amazonBound = respData.optBoolean("amazon", false);
                boolean facebookBound = respData.optBoolean("facebook", false);
                boolean twitterBound = respData.optBoolean("twitter", false);

                // Stored before loginInfo is touched; an absent key sets it to an empty string,
                // replacing any earlier value.
                SdkConfig.disableUrl = respData.optString("disable_url", "");

                // Both names go through the same parser: type becomes the current login type and
                // login_type the previous one.
                AccountInfo.AccountType accType = AccountInfo.parseAccountType(type);
                AccountInfo.AccountType previouslyLoggedInType = AccountInfo.parseAccountType(loginType);
                // Fields are written one by one into the loginInfo object the manager already
                // holds rather than replacing it, so anything else referencing that object sees
                // the new values.
                synchronized (this) {
                    AccountInfo info = this.accountManager.loginInfo;
                    info.typeName = type;
                    info.loginTypeName = loginType;
                    info.userId = userId;
                    info.loginType = accType;
                    // previousLoginType is overwritten only when login_type parses to something
                    // other than None; otherwise the earlier value stays.
                    if (previouslyLoggedInType != AccountInfo.AccountType.None) {
                        info.previousLoginType = previouslyLoggedInType;
                    }
                    info.email = email;
                    info.phone = phone;

                    info.privirixBound = priviRixBound;
                    info.googleBound = googleBound;
                    info.amazonBound = amazonBound;
                    info.facebookBound = facebookBound;
                    info.twitterBound = twitterBound;

                    info.googleAccount = googleName;
                    info.amazonAccount = amazonName;
                    info.facebookAccount = facebookName;
                    info.twitterAccount = twitterName;


                }

                // Runs on whichever thread called onSuccess; no switch to the UI thread is made
                // here.
                if (this.callback != null) {
                    this.callback.run();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required key shows the exception's localized message.
            e.printStackTrace();
            SdkConfig.loggedIn = false;
            if (this.isLogin && this.isGuest) {
                message = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                AccountLoginManager.instance.showLoginPromptOnThread(this.activity, message, true);
            } else {
                if (this.isLogin && SdkConfig.adEnabled) {
                    ActivityUtil.openMsgBox(e.getLocalizedMessage(), 1, this.activity);
                } else {
                    ActivityUtil.openMsgBox(e.getLocalizedMessage(), this.activity);
                }
                if (this.isLogin && this.notifyOnFail) {
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, Exception e) {

        // Every error clears the login flag, including the timeout case whose message is shown
        // later on the UI thread.
        SdkConfig.loggedIn = false;
        // Codes 200 and 408 produce a message only when the exception is a timeout; with any other
        // exception nothing is shown and onLoginFail is not called.
        if (errorCode == 200 || errorCode == 408) {
            if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                ActivityUtil.runOnUIThread(new TimeoutMessageTask(this));
            }
        } else if (this.isLogin && this.isGuest) {
            String errMessage = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
            AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMessage, true);
        } else {
            // The default text appends the numeric code; for example, errorCode 500 gives the
            // query-failed string followed by (500).
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_query_user_info_failed) + "(" + errorCode + ")";
            // For codes 0 and -1 with a non-empty message, the code is replaced by a hint chosen
            // from the message text: an SSL failure, a host lookup failure, or otherwise a
            // network-down text. For example, code -1 with a message containing host gives the
            // query-failed string followed by the host-lookup hint.
            if ((errorCode == 0 || errorCode == -1) && !TextUtils.isEmpty(message)) {
                if (message.contains("SSL")) {
                    msg = ActivityUtil.getLocalizedString(R.string.qc_err_query_user_info_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
                } else if (message.contains("host") || message.contains("hostname")) {
                    msg = ActivityUtil.getLocalizedString(R.string.qc_err_query_user_info_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                } else {
                    msg = ActivityUtil.getLocalizedString(R.string.qc_err_query_user_info_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
                }
            }

            // Uses the same display and notify rules as onSuccess.
            if (this.isLogin && SdkConfig.adEnabled) {
                ActivityUtil.openMsgBox(msg, 1, this.activity);
            } else {
                ActivityUtil.openMsgBox(msg, this.activity);
            }

            if (this.isLogin && this.notifyOnFail) {
                CallbackRegistry.getCallback().onLoginFail();
            }
        }
    }
}
