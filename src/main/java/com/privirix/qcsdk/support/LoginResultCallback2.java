/*
 * Handles the server reply to an account token request. On success it stores the access token and
 * its expiry in the encrypted login cache, then asks AccountManager to fetch the game token. Every
 * failure path clears SdkConfig.loggedIn. Guest logins are sent back to the login prompt through
 * AccountLoginManager, while account logins get a message box and CallbackRegistry's onLoginFail.
 * A 423 reply instead opens a two-button dialog: each button logs out, finishes all activities and
 * restarts login, then opens a repayment link or a support channel after a short delay.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultCallback2 implements HttpClient.ResponseCallback {
    public final Activity activity;
    /**
     * Selects the failure handling throughout: true returns to the login prompt, false shows a
     * message box and reports onLoginFail.
     */
    public final boolean guest;
    public final AccountManager loginManager;
    /**
     * Updated in place with the new token and expiry before it is passed to fetchGameToken.
     */
    public final AccountInfo loginSession;

    public LoginResultCallback2(AccountManager accountManager, boolean guest, Activity activity, AccountInfo accountInfo) {
        this.loginManager = accountManager;
        this.guest = guest;
        this.activity = activity;
        this.loginSession = accountInfo;
    }

    @Override
    public void onSuccess(String result) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" onSuccess msg:");
        // Only the body length is logged, so token contents never reach logcat.
        stringBuilder.append(result == null ? "null" : "length=" + result.length());
        Log.d("privirix.com/refresh ", stringBuilder.toString());
        String errMsg;
        // A null body counts as a failed request. Guests get the login prompt with true as the
        // third argument; account logins get a message box and onLoginFail.
        if (result == null) {
            SdkConfig.loggedIn = false;
            if (this.guest) {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMsg, true);
            } else {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed);
                // With adEnabled, the message box is opened with the extra argument 1; otherwise
                // the two-argument form is used.
                if (SdkConfig.adEnabled) {
                    ActivityUtil.openMsgBox(errMsg, 1, this.activity);
                } else {
                    ActivityUtil.openMsgBox(errMsg, this.activity);
                }
                CallbackRegistry.getCallback().onLoginFail();
            }
            return;
        }
        String errMsg2;
        String errMsg3;
        try {
            JSONObject obj = new JSONObject(result);
            // A missing "status" makes getBoolean throw, which lands in the catch block; optInt
            // returns 0 when "code" is absent, so such replies never match 401 or 423.
            boolean status = obj.getBoolean("status");
            int code = obj.optInt("code");
            if (status) {
                // org.json throws JSONException when "data" is missing or not an object, so such a
                // reply is handled by the catch block.
                JSONObject data = obj.getJSONObject("data");
                if (data == null) {
                    SdkConfig.loggedIn = false;
                    if (this.guest) {
                        errMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                        AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMsg, true);
                    } else {
                        ActivityUtil.runOnUIThread(new Runnable() {
                            public void run() {
                                Activity act = ActivityUtil.getCurrentActivity();
                                if (act instanceof QCBaseActivity) {
                                    ((QCBaseActivity) act).hideProgress();
                                }
                            }
                        });
                        CallbackRegistry.getCallback().onLoginFail();
                        if (SdkConfig.adEnabled) {
                            AccountManager.instance.logout2(true);
                            ActivityUtil.finishAll();
                        }
                    }
                    // Both the guest and the account branch above end by logging this session out
                    // of the platform.
                    AccountManager.logoutPlatform(this.loginManager, this.loginSession);
                    return;
                }
                // Both fields are required: if either is missing, getString or getLong throws and
                // nothing is saved or fetched.
                this.loginSession.accessToken = data.getString("access_token");
                this.loginSession.expireTime = data.getLong("expires_in");
                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "access_token", this.loginSession.accessToken);
                // The expiry is stored as a decimal string, e.g. an expires_in of 3600 is saved as
                // "3600".
                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "expires_in", "" + this.loginSession.expireTime);
                // Login continues with the refreshed session; nothing further is reported from
                // this callback on this path.
                this.loginManager.fetchGameToken(this.activity, this.loginSession, this.guest, true);
            } else {
                SdkConfig.loggedIn = false;
                // A 401 shows the server's message with mode 3, whether or not the login is a
                // guest one, and does not call onLoginFail.
                if (401 == code) {
                    ActivityUtil.openMsgBox(obj.getString("message"), 3, this.activity);
                } else if (423 == code) {
                    // 423: show a dialog offering repayment or customer service
                    errMsg3 = obj.optString("title", ActivityUtil.getLocalizedString(R.string.qc_btn_repay_title));
                    // Only the title has a localized fallback; a missing "message" or "data"
                    // throws here, so the dialog is skipped and the catch block reports a generic
                    // error instead.
                    errMsg2 = obj.getString("message");
                    JSONObject data2 = obj.getJSONObject("data");
                    // Copied into finals so the nested runnables below can capture them.
                    final String finalTitle = errMsg3;
                    final JSONObject finalData = data2;
                    final String finalMessage = errMsg2;
                    ActivityUtil.runOnUIThread(new Runnable() {
                        public void run() {
                            // The progress indicator is hidden only for account logins, preferring
                            // the current activity and falling back to the stored one.
                            if (!LoginResultCallback2.this.guest) {
                                Activity currentActivity = ActivityUtil.getCurrentActivity();
                                if (currentActivity instanceof QCBaseActivity) {
                                    ((QCBaseActivity) currentActivity).hideProgress();
                                } else if (LoginResultCallback2.this.activity instanceof QCBaseActivity) {
                                    ((QCBaseActivity) LoginResultCallback2.this.activity).hideProgress();
                                }
                            }
                            // The confirm button leads to the repayment link and the cancel button
                            // leads to a support channel. Both first log out, finish all
                            // activities and start a fresh login.
                            QCAlertDialog.createWithContent(LoginResultCallback2.this.activity, finalTitle, finalMessage).setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_repay), new Runnable() {
                                public void run() {
                                    AccountManager.instance.logout2(false);
                                    ActivityUtil.finishAll();
                                    QCPlatform.getInstance().login(null);
                                    // The follow-up runs 250 ms later on the stored activity's UI
                                    // thread, after the new login has been started.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            LoginResultCallback2.this.activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (finalData != null) {
                                                        try {
                                                            // Opens data.url with ACTION_VIEW. A missing url, or
                                                            // no activity able to handle the intent, is caught
                                                            // and only printed.
                                                            String repayUrl = finalData.getString("url");
                                                            Intent intent = new Intent("android.intent.action.VIEW");
                                                            intent.setData(Uri.parse(repayUrl));
                                                            LoginResultCallback2.this.activity.startActivity(intent);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        } catch (Exception e2) {
                                                            e2.printStackTrace();
                                                        }
                                                    } else {
                                                        Log.e(" 423 err code\uff1a", "data null");
                                                    }
                                                }
                                            });
                                        }
                                    }, 250);
                                }
                            }).setCancelButton(ActivityUtil.getLocalizedString(R.string.qc_btn_chart_service), new Runnable() {
                                public void run() {
                                    AccountManager.instance.logout2(false);
                                    ActivityUtil.finishAll();
                                    QCPlatform.getInstance().login(null);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            LoginResultCallback2.this.activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Support channels are tried in order: the first
                                                    // enabled chat switch wins. The worksheet URL is
                                                    // used only when its switch is on and the URL is
                                                    // non-empty; otherwise the error is just logged.
                                                    if (SdkConfig.aihelpSwitch) {
                                                        QCPlatform.getInstance().openServiceChat("aihelp");
                                                    } else if (SdkConfig.qiyuSwitch) {
                                                        QCPlatform.getInstance().openServiceChat("qiyu");
                                                    } else if (!SdkConfig.worksheetSwitch || TextUtils.isEmpty(SdkConfig.worksheetUrl)) {
                                                        Log.e(" 423 err code\uff1a", "no chart service");
                                                    } else {
                                                        String url = SdkConfig.worksheetUrl;
                                                        Intent intent = new Intent("android.intent.action.VIEW");
                                                        intent.setData(Uri.parse(url));
                                                        LoginResultCallback2.this.activity.startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    }, 250);
                                }
                            }).show();
                        }
                    });
                } else if (this.guest) {
                    // Any other failure code for a guest login goes back to the login prompt.
                    errMsg3 = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                    AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMsg3, true);
                } else {
                    if (SdkConfig.adEnabled) {
                        // A reply without "message" throws here and is reported through the catch
                        // block instead.
                        ActivityUtil.openMsgBox(obj.getString("message"), 1, this.activity);
                    } else {
                        ActivityUtil.openMsgBox(obj.getString("message"), this.activity);
                    }
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        } catch (final JSONException e) {
            // Reached on malformed JSON or a missing required field. Account logins show "verify
            // login account err: " followed by the exception text, then onLoginFail.
            e.printStackTrace();
            SdkConfig.loggedIn = false;
            if (this.guest) {
                errMsg2 = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMsg2, true);
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("verify login account err: ");
                stringBuilder2.append(e.getMessage());
                errMsg2 = stringBuilder2.toString();
                if (SdkConfig.adEnabled) {
                    ActivityUtil.openMsgBox(errMsg2, 1, this.activity);
                } else {
                    ActivityUtil.openMsgBox(errMsg2, this.activity);
                }
                CallbackRegistry.getCallback().onLoginFail();
            }
        }
    }

    @Override
    public void onError(int code, String msg, Exception e) {
        String errMsg;
        // Cleared for every transport error, including the cases below that show nothing at all.
        SdkConfig.loggedIn = false;
        // Codes 200 and 408 are handled as possible timeouts; any other code shows the fetch-token
        // failure text with the code appended, e.g. 500 gives the localized text followed by
        // "(500)".
        if (!(code == 200 || code == 408)) {
            if (this.guest) {
                errMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                AccountLoginManager.instance.showLoginPromptOnThread(this.activity, errMsg, true);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed));
                stringBuilder.append("(");
                stringBuilder.append(code);
                stringBuilder.append(")");
                errMsg = stringBuilder.toString();
                // For code 0 or -1 with a non-empty message, the code is replaced by a localized
                // reason picked by substring. "SSL" is checked first, then "host"; anything else
                // reads as network down. For example, "Unable to resolve host" selects the
                // host-lookup text.
                if ((code == 0 || code == -1) && !TextUtils.isEmpty(msg)) {
                    StringBuilder stringBuilder2;
                    if (msg.contains("SSL")) {
                        stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed));
                        stringBuilder2.append("(");
                        stringBuilder2.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail));
                        stringBuilder2.append(")");
                        errMsg = stringBuilder2.toString();
                    } else if (msg.contains("host") || msg.contains("hostname")) {
                        stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed));
                        stringBuilder2.append("(");
                        stringBuilder2.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup));
                        stringBuilder2.append(")");
                        errMsg = stringBuilder2.toString();
                    } else {
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append(ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed));
                        stringBuilder3.append("(");
                        stringBuilder3.append(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                        stringBuilder3.append(")");
                        errMsg = stringBuilder3.toString();
                    }
                }
                if (SdkConfig.adEnabled) {
                    ActivityUtil.openMsgBox(errMsg, 1, this.activity);
                } else {
                    ActivityUtil.openMsgBox(errMsg, this.activity);
                }
                CallbackRegistry.getCallback().onLoginFail();
            }
        } else if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
            ActivityUtil.runOnUIThread(new Runnable() {
                public void run() {
                    if (LoginResultCallback2.this.guest) {
                        String errMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                        // Unlike the other guest paths, the prompt is shown here with false as the
                        // third argument.
                        AccountLoginManager.instance.showLoginPromptOnThread(LoginResultCallback2.this.activity, errMsg, false);
                    } else {
                        if (SdkConfig.adEnabled) {
                            // Account logins get the localized connection-timeout message, using
                            // the same adEnabled choice as elsewhere, followed by onLoginFail.
                            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), 1, LoginResultCallback2.this.activity);
                        } else {
                            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), LoginResultCallback2.this.activity);
                        }
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                }
            });
        }
    }
}
