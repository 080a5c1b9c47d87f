/*
 * Drives the account network calls: password login, guest login, and binding an email or phone to
 * a signed-in user, plus the alert dialogs those flows show. login and guestLogin post to the
 * backend and hand the reply to LoginCallback or GuestLoginCallback, which may call back into the
 * prompt helpers here. updateUserInfo handles its own reply inline and, on success, posts a
 * BindAccountTask to the UI thread. Prompt helpers with an isOnSuccessCallbackThread flag repost
 * to the UI thread when called from a network callback, since Android dialogs must be built there.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.Login2Activity;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLoginManager {
    /**
     * Single shared instance; login and guestLogin pass it to their response callbacks so those
     * can reach the prompt helpers.
     */
    public static AccountLoginManager instance = new AccountLoginManager();
    public interface LoginAction {}

    public interface AccountAction {
        void onUnbindFailed();
    }

    public interface LoginResultListener {
        void onLoginSucceeded(AccountInfo info);
        void onLoginFailed();
    }

    /**
     * Binds an email address or phone number to the signed-in user. type is both the request key
     * for acct and the selector for which AccountInfo field is updated: only "email" and "phone"
     * update a field, and any other value is still sent but only logged. The user's access token
     * authorises the call as a Bearer header.
     */
    public void updateUserInfo(final AccountInfo accountInfo, final String acct, final String type, final String code)
    {
        HashMap<String, String> headers = new HashMap();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + accountInfo.accessToken);
        HashMap<String, Object> data = new HashMap<>();
        data.put(type, acct);
        data.put("code", code);
        HttpReporter httpClient = new HttpReporter();
        httpClient.request(
                new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/user/update")},
                headers,
                data,
                HttpClient.HttpMethod.POST,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A null body is treated as a failed bind; accountInfo is left unchanged.
                        if(response == null)
                        {
                            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed), false);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A false status shows the server's own message; if status is missing,
                            // getBoolean throws JSONException, which ends in the generic
                            // bind-failed box below.
                            if (!jsonObject.getBoolean("status")) {
                                ActivityUtil.openMsgBox(jsonObject.getString("message"), false);
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data == null)
                            {
                                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed), false);
                                return;
                            }

                            // Local fields change only after the server accepted the bind, so
                            // accountInfo never holds a value the backend rejected.
                            if(type.equals("email"))
                            {
                                accountInfo.email = acct;
                            }
                            else if(type.equals("phone"))
                            {
                                accountInfo.phone = acct;
                            }
                            else
                            {
                                Log.w("QcAcct", "Unknown user info type binding");
                            }
                            // The follow-up bind work runs on the UI thread with the updated info;
                            // an unknown type still reaches this step with no field changed.
                            ActivityUtil.runOnUIThread(new BindAccountTask(AccountManager.instance, accountInfo));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed), false);
                        }
                    }

                    @Override
                    public void onError(final int responseCode, String message, Exception exception) {
                        // Any code other than 200 or 408 is a hard failure shown with the code in
                        // brackets, e.g. 500 gives the bind-failed text followed by (500). Codes 0
                        // and -1 with a message mean no HTTP status arrived, so the message text
                        // picks an SSL, host lookup or network-down reason in place of the number.
                        if(responseCode != 200 && responseCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                        {
                            String sz = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" +  responseCode + ")";
                            if((responseCode == 0 || responseCode == -1) && !TextUtils.isEmpty(message))
                            {
                                if(message.contains("SSL"))
                                {
                                    sz = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail)+ ")";
                                }
                                else if(message.contains("host") || message.contains("hostname"))
                                {
                                    sz = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                                }
                                else
                                {
                                    sz = ActivityUtil.getLocalizedString(R.string.qc_err_bind_account_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down)+ ")";
                                }
                            }
                            ActivityUtil.openMsgBox(sz, false);
                        }
                        else if(exception instanceof TimeoutException || exception instanceof SocketTimeoutException)
                        {
                            // Reached only for code 200 or 408; a timeout exception there shows
                            // the timeout box on the UI thread, and any other combination shows
                            // nothing.
                            ActivityUtil.runOnUIThread( new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), false);
                                }
                            });
                        }
                    }
                },
                true);
    }

    /**
     * A guest account cached in encrypted prefs is reused through the normal login call; otherwise
     * the backend is asked to create one with an empty POST, and GuestLoginCallback takes the
     * reply. updateMenu is forwarded in login's isGuest position, so it selects the guest-style
     * failure prompts in LoginCallback.
     */
    public void guestLogin(final Activity loader, final boolean updateMenu, final boolean quickLogin) {
        String guestAcct = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "guest_acct");
        if(guestAcct != null) {
            String guestPasswd = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "guest_password");
            AccountInfo guestInfo = new AccountInfo();
            // Both the current and previous login type start as Guest; LoginCallback overwrites
            // them from the server's reply.
            guestInfo.loginType = guestInfo.previousLoginType = AccountInfo.AccountType.Guest;
            guestInfo.account = guestAcct;
            guestInfo.password = guestPasswd;
            this.login(loader, guestInfo, updateMenu, quickLogin);
        } else {
            HashMap headers = new HashMap();
            headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
            HttpReporter httpClient = new HttpReporter();
            httpClient.request(
                    new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/guest")},
                    headers,
                    null,
                    HttpClient.HttpMethod.POST,
                    new GuestLoginCallback(this, updateMenu, loader, quickLogin),
                    true );
        }
    }

    /**
     * Posts the stored account and password to the login endpoint. Everything after the request,
     * including token storage and failure prompts, happens in LoginCallback; quickLogin decides
     * there whether the host app's onLoginFail is called.
     */
    public void login(final Activity loader, final AccountInfo accountInfo, final boolean isGuest, boolean quickLogin) {
        HashMap<String, String> headers = new HashMap();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> data = new HashMap<>();
        data.put("account", accountInfo.account);
        data.put("password", accountInfo.password);
        HttpReporter httpClient = new HttpReporter();
        httpClient.request(
                new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/login")},
                headers,
                data,
                HttpClient.HttpMethod.POST,
                new LoginCallback(this, isGuest, loader, quickLogin, accountInfo),
                true );

    }

    /**
     * Shows a non-retry alert whose close button opens Login2Activity, sending the user back to
     * the login screen; must be called on the UI thread.
     */
    public final void showLoginPrompt(final Activity loader, final String message) {
        QCAlertDialog.createWithIcon(loader, message, false).setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_close), new Runnable() {
                   @Override
                   public void run() {
                      ActivityUtil.start(loader, Login2Activity.class);
                    }
               }).show();
    }

    public void showLoginPromptOnThread(final Activity loader,final String message, final boolean isOnSuccessCallbackThread)
    {
        // Network callbacks pass true, so the dialog is posted to the UI thread instead of being
        // built on the callback's thread.
        if(isOnSuccessCallbackThread)
        {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showLoginPrompt(loader, message);
                }
            });
            return;
        }
        showLoginPrompt(loader, message);
    }

    /**
     * needRetry is passed to the dialog factory; onClickCall runs on the confirm button and may be
     * null, as showPromptOnThread passes.
     */
    public final void showPromptWithAction(final Activity loader, final String message, final boolean needRetry, final Runnable onClickCall)
    {
        QCAlertDialog.createWithIcon(loader, message, needRetry).setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_close), onClickCall).show();
    }

    public void showPromptOnThread(final Activity loader,final String message, final boolean needRetry, final boolean isOnSuccessCallbackThread)
    {
        if(isOnSuccessCallbackThread)
        {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showPromptWithAction(loader, message,  needRetry,null);
                }
            });
            return;
        }
        showPromptWithAction(loader, message, needRetry, null);
    }
}
