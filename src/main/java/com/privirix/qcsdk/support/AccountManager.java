/*
 * Holds the one signed-in account for the process and runs the login, token, binding, registration
 * and logout requests that change it. A sign-in starts in loginByType, either from a screen or
 * provider the caller picks or, for AccountType.None, by replaying what the encrypted LoginCache
 * prefs hold. Social sign-ins go through socialLogin, which turns provider credentials into an
 * access token and saves it. fetchGameToken then trades that token for a game token, publishes the
 * filled AccountInfo as loginInfo and chains into queryAccountInfo. loginInfo is replaced whole,
 * under this object's monitor, and read through synchronized getters; failure paths clear
 * SdkConfig.loggedIn. Saved account and phone lists are loaded lazily from their own pref files.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.BindAccountActivity;
import com.privirix.qcsdk.abroad.activity.BindEmailActivity;
import com.privirix.qcsdk.abroad.activity.Login2Activity;
import com.privirix.qcsdk.abroad.activity.PhoneActivity;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.abroad.activity.RegisterActivity;
import com.privirix.qcsdk.abroad.delegate.ServiceChatDelegate;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountManager {
    /**
     * Process-wide instance; the logout, dialog and callback code below reaches the manager
     * through this field rather than through a passed reference.
     */
    public static final AccountManager instance = new AccountManager();

    /**
     * Current session. clearLoginState and fetchGameToken replace the whole object under the
     * monitor instead of editing it in place, so the synchronized getters see either the old
     * session or the new one. Some request builders read accessToken from it without the lock.
     */
    public AccountInfo loginInfo = new AccountInfo();
    /**
     * Stays null until loadCachedAccounts or getCachedAccountCount fills it from prefs;
     * getCachedAccountName and getCachedAccountPassword expect it to be loaded already.
     */
    public ArrayList<CachedAccount> cachedAccounts = null;
    /**
     * Stays null until getCachedPhoneCount fills it from prefs; getCachedPhone expects that call
     * to have happened first.
     */
    public ArrayList<CachedPhone> cachedPhones = null;

    /**
     * One saved login pair. It is an inner, non-static class, so each instance is tied to the
     * manager that created it.
     */
    public class CachedAccount {
        public String account;
        public String password;

        public CachedAccount(String account, String password) {
            this.account = account;
            this.password = password;
        }

        /**
         * Compares account names only, so two entries with the same account but different
         * passwords count as equal for contains, indexOf and remove.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (obj instanceof CachedAccount) {
                CachedAccount other = (CachedAccount) obj;
                return this.account.equals(other.account);
            }

            return false;
        }
    }

    /**
     * One saved phone number, compared by the number alone.
     */
    public class CachedPhone {
        public String number;

        public CachedPhone(String number) {
            this.number = number;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (obj instanceof CachedPhone) {
                CachedPhone other = (CachedPhone) obj;
                return this.number.equals(other.number);
            }

            return false;
        }
    }

    /** What register hands to its reply: the screen that asked, its mode, and the account that is logged in (or bound) once registered. */
    public static class LoginCallback implements AccountLoginManager.LoginAction {
        public final Activity activity;
        public final int mode;
        public final AccountInfo info;

        public LoginCallback(Activity activity, int mode, AccountInfo info) {
            this.activity = activity;
            this.mode = mode;
            this.info = info;
        }
    }

    /**
     * Returns the token of the current session, read under the same lock that guards the swaps of
     * loginInfo; queryAccountInfo refuses to run while this is null.
     */
    public String getAccessToken() {
        synchronized (this) {
            return loginInfo.accessToken;
        }
    }

    /**
     * Returns the type of the current session. bindAccount and openAccountBinding branch on this
     * value.
     */
    public AccountInfo.AccountType getLoginType() {
        synchronized (this) {
            return loginInfo.loginType;
        }
    }

    /**
     * Returns previousLoginType. clearLoginState and logout2 use this field, not loginType, to
     * decide whether and how to sign out; fetchGameToken overwrites it with the type the server
     * reports.
     */
    public AccountInfo.AccountType getLastLoginType() {
        synchronized (this) {
            return loginInfo.previousLoginType;
        }
    }

    /**
     * Reads the facebookBound flag of the current session under the lock.
     */
    public boolean isPasswordSet() {
        synchronized (this) {
            return loginInfo.facebookBound;
        }
    }

    /**
     * Reads the privirixBound flag of the current session; openAccountBinding uses it to choose
     * between showing the bound email and starting a bind or register screen.
     */
    public boolean isAccountBound() {
        synchronized (this) {
            return loginInfo.privirixBound;
        }
    }

    /**
     * Reads the googleBound flag of the current session under the lock.
     */
    public boolean isEmailVerified() {
        synchronized (this) {
            return loginInfo.googleBound;
        }
    }

    /**
     * Reads the twitterBound flag of the current session under the lock.
     */
    public boolean isAgeChecked() {
        synchronized (this) {
            return loginInfo.twitterBound;
        }
    }

    /**
     * True only when the session's phone is neither null nor empty.
     */
    public boolean hasQcPhone() {
        synchronized (this) {
            return !TextUtils.isEmpty(loginInfo.phone);
        }
    }

    /**
     * Reads the amazonBound flag of the current session under the lock.
     */
    public boolean isRealNameVerified() {
        synchronized (this) {
            return loginInfo.amazonBound;
        }
    }

    public String getQcEmail() {
        synchronized (this) {
            return loginInfo.email;
        }
    }

    public String getQcPhone() {
        synchronized (this) {
            return loginInfo.phone;
        }
    }

    /**
     * Drops the session by swapping in a fresh AccountInfo and, when notify is set, posts a
     * LogoutNotifier to the UI thread. It does not touch the saved prefs; logout2 clears those.
     */
    public void clearLoginState(boolean notify) {
        // A session whose previous type is None counts as already logged out, so nothing is reset
        // and no notice goes out.
        if (getLastLoginType() == AccountInfo.AccountType.None) {
            return;
        }

        // The replacement is built outside the lock, so only the reference swap is held under it.
        AccountInfo info = new AccountInfo();
        synchronized (this) {
            loginInfo = info;
        }

        if (notify) {
            ActivityUtil.runOnUIThread(new LogoutNotifier(this));
        }
    }

    /**
     * Ends the session through the channel it was opened with, picked by previousLoginType, and
     * then always clears the saved login cache and logs out of service chat. A type with no case
     * here skips the switch but still gets its prefs cleared.
     */
    public void logout2(final boolean notifyLogout) {
        switch (getLastLoginType()) {
            // With no session there is nothing to clear, but listeners still get a logout notice,
            // whatever notifyLogout says.
            case None:
                ActivityUtil.runOnUIThread(new LogoutNotifier(AccountManager.instance));
                break;
            // Account, guest and SMS sessions have no outside provider, so resetting local state
            // is all that is needed.
            case Guest:
            case Normal:
            case PhoneSMS:
                AccountManager.instance.clearLoginState(notifyLogout);
                break;
            case Google:
                GoogleGamesHelper gamesHelper = GoogleGamesHelper.instance;
                // The games, achievements and leaderboards clients are dropped before the
                // initialized check, so they are released even when the sign-in manager was never
                // set up.
                gamesHelper.gamesClient = null;
                gamesHelper.achievementsClient = null; gamesHelper.leaderboardsClient = null;
                GoogleLoginManager googleLoginManager = GoogleLoginManager.getInstance();
                // An uninitialized manager breaks out without signing out or clearing local state,
                // and this method posts no logout notice in that case.
                if (!googleLoginManager.initialized) {
                    break;
                }
                googleLoginManager.signOut(false, notifyLogout);
                break;
            case Amazon:
                AmazonLoginManager amazonLoginManager = AmazonLoginManager.getInstance();
                amazonLoginManager.signOut(ActivityUtil.getAppContext(), notifyLogout);
                break;
            case Facebook:
                FacebookLoginManager facebookLoginManager = FacebookLoginManager.getInstance();
                if (!facebookLoginManager.initialized) {
                    break;
                }
                facebookLoginManager.logout(false, notifyLogout);
                break;
            case Twitter:
                TwitterShareHelper shareHelper = TwitterShareHelper.getInstance();
                shareHelper.signOut(0, notifyLogout);
                break;
        }
        // Writing "none" makes a later loginByType(None) skip silent login and open the login
        // screen. Nulling the token and expiry stops a stale token from being reused.
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "none");
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "access_token", null);
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "expires_in", null);
        // Runs for every login type, after the provider-specific sign-out has been started.
        ServiceChatDelegate.getInstance().logout();
    }

    /**
     * Starts a login. An explicit type opens the matching screen or provider sign-in with the last
     * flag false. None tries to restore the last session from the encrypted LoginCache prefs, and
     * those calls pass true as the last flag and usually notifyFail false.
     */
    public void loginByType(final Activity currentActivity, AccountInfo.AccountType type, final boolean notifyFail) {
        switch (type) {
            case Normal:
                ActivityUtil.start(currentActivity, Login2Activity.class);
                break;
            case Guest:
                AccountLoginManager.instance.guestLogin(currentActivity, notifyFail, false);
                break;
            // Silent restore. A saved token is reused or refreshed; without a token, the saved
            // credentials or provider sign-in are replayed. last_login_type is only logged.
            case None:
                final String last_type = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct_type");
                final String last_login_type = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_login_type");

                Log.i("silentLogin", " type:" + last_type + " last_login_type:" + last_login_type);
                // Both spellings of none are rejected; logout2 writes the lower-case one. A
                // missing or none type leads to the login screen below.
                if (!TextUtils.isEmpty(last_type) && !last_type.equals("none") && !last_type.equals("None")) {
                    String token = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "access_token");
                    String expireTime = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "expires_in");
                    // With a saved token the stored type string is mapped to AccountType. A string
                    // that matches no branch leaves loginType as a new AccountInfo has it.
                    if (!TextUtils.isEmpty(token)) {
                        AccountInfo info = new AccountInfo();
                        info.accessToken = token;
                        if (last_type.equals("account")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Normal;
                        } else if (last_type.equals("guest")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Guest;
                        } else if (last_type.equals("google")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Google;
                        } else if (last_type.equals("amazon")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Amazon;
                        } else if (last_type.equals("facebook")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Facebook;
                        } else if (last_type.equals("twitter")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.Twitter;
                        } else if (last_type.equals("sms")) {
                            info.loginType = info.previousLoginType = AccountInfo.AccountType.PhoneSMS;
                        }
                        // expires_in is compared in whole seconds since the epoch, the same value
                        // socialLogin saves. Stored 5000 with the clock at 4000 seconds reuses the
                        // token; stored 3000 or an empty value goes to refresh. A non-numeric
                        // value throws NumberFormatException here.
                        if (!TextUtils.isEmpty(expireTime) && Long.parseLong(expireTime) > System.currentTimeMillis() / 1000) {
                            info.expireTime = Long.parseLong(expireTime);
                            fetchGameToken(currentActivity, info, info.loginType == AccountInfo.AccountType.Guest, notifyFail);
                        } else {
                            // refresh the access token
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
                            headers.put("Authorization", "Bearer " + info.accessToken);
                            HttpReporter httpReporter = new HttpReporter();
                            // Sends the expired token as a bearer header with no body;
                            // LoginResultCallback2 gets the same info and notifyFail to carry the
                            // login on.
                            httpReporter.request(
                                    new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/refresh")},
                                    headers, null, HttpClient.HttpMethod.POST,
                                    new LoginResultCallback2(this, notifyFail, currentActivity, info), true);
                        }
                    } else {
                        // Without a token, an account login replays the saved last_acct and
                        // last_password through AccountLoginManager.login.
                        if (last_type.equals("account")) {
                            String lastAccount = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct");
                            String lastPassword = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_password");
                            AccountInfo info = new AccountInfo();
                            info.loginType = AccountInfo.AccountType.Normal;
                            info.account = lastAccount;
                            info.password = lastPassword;
                            AccountLoginManager.instance.login(currentActivity, info, false, true);
                        } else if (last_type.equals("guest")) {
                            AccountLoginManager.instance.guestLogin(currentActivity, false, true);
                        } else if (last_type.equals("google")) {
                            GoogleLoginManager googleManager = GoogleLoginManager.getInstance();
                            if (googleManager.initialized) {
                                googleManager.signIn(currentActivity, false, true);
                            } else {
                                // An uninitialized sign-in manager gets an ActivityFinishTask on
                                // the UI thread instead of a sign-in.
                                ActivityUtil.runOnUIThread(new ActivityFinishTask(googleManager, currentActivity));
                            }
                        } else if (last_type.equals("amazon")) {
                            // With an uninitialized manager this branch does nothing, so no screen
                            // opens and no failure is reported.
                            AmazonLoginManager amazonManager = AmazonLoginManager.getInstance();
                            if (amazonManager.initialized) {
                                amazonManager.signIn(currentActivity, false, true);
                            }
                        } else if (last_type.equals("facebook")) {
                            FacebookLoginManager fbManager = FacebookLoginManager.getInstance();
                            fbManager.login(currentActivity, true);
                        } else if (last_type.equals("twitter")) {
                            TwitterShareHelper twitterManager = TwitterShareHelper.getInstance();
                            twitterManager.login(currentActivity, 0, true);
                        } else {
                            // no silent login for this type, fall back to the login screen
                            ActivityUtil.start(currentActivity, Login2Activity.class);
                        }
                        break;
                    }
                } else {
                    // No saved login type means the user must pick one on the login screen.
                    ActivityUtil.start(currentActivity, Login2Activity.class);
                    break;
                }
                break;
            case Google:
                // Same initialized check as the silent path, but the last flag is false.
                GoogleLoginManager googleManager = GoogleLoginManager.getInstance();
                if (googleManager.initialized) {
                    googleManager.signIn(currentActivity, false, false);
                } else {
                    ActivityUtil.runOnUIThread(new ActivityFinishTask(googleManager, currentActivity));
                }
                break;
            case Amazon:
                // As in the silent path, nothing happens while the manager is uninitialized.
                AmazonLoginManager amazonManager = AmazonLoginManager.getInstance();
                if (amazonManager.initialized) {
                    amazonManager.signIn(currentActivity, false, false);
                }
                break;
            case Facebook:
                FacebookLoginManager fbManager = FacebookLoginManager.getInstance();
                fbManager.login(currentActivity, false);
                break;
            case Twitter:
                TwitterShareHelper twitterManager = TwitterShareHelper.getInstance();
                twitterManager.login(currentActivity, 0, false);
                break;
            // SMS login always goes through the phone screen; the silent path has no branch for a
            // saved "sms" type without a token either, so it falls to the login screen.
            case PhoneSMS:
                ActivityUtil.start(currentActivity, PhoneActivity.class);
                break;
            default:
                // Unrecognized login type
                Log.e("QCLogin", "Unrecognized login type");
                break;
        }
    }

    /**
     * Links a social or SMS identity to the logged-in account by posting its credentials to the
     * bind endpoint with the current session token. Normal, Guest and None types return before any
     * request is sent.
     */
    public void bindSocial(Activity currentActivity, AccountInfo info) {
        String url = "https://%s.privirix.com/socialite/bind";

        BindResultCallback bindCallback = new BindResultCallback(this, currentActivity, info);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + loginInfo.accessToken);
        Map<String, Object> args = new HashMap<>();

        // oauth_id is set first for every type; the SMS branch replaces it with phoneKey because
        // HashMap.put overwrites the key.
        args.put("oauth_id", info.oauthId);
        args.put("game_id", ActivityUtil.getQcGameID());
        args.put("platform", "android");
        if (info.loginType.equals(AccountInfo.AccountType.Google)) {
            args.put("oauth_token", info.password);
            // For this channel the display name is the email when it is non-empty, otherwise the
            // account name.
            args.put("name", !TextUtils.isEmpty(info.email) ? info.email : info.account);
            args.put("channel", "google");
        } else if (info.loginType.equals(AccountInfo.AccountType.Amazon)) {
            args.put("oauth_token", info.password);
            args.put("name", !TextUtils.isEmpty(info.email) ? info.email : info.account);
            args.put("channel", "amazon");
        } else if (info.loginType.equals(AccountInfo.AccountType.Facebook)) {
            args.put("oauth_token", info.password);
            args.put("name", info.account);
            args.put("channel", "facebook");
        } else if (info.loginType.equals(AccountInfo.AccountType.Twitter)) {
            args.put("oauth_token", info.password);
            args.put("name", info.account);
            args.put("channel", "twitter");
        } else if (info.loginType.equals(AccountInfo.AccountType.PhoneSMS)) {
            args.put("oauth_id", info.phoneKey);
            args.put("name", info.phoneNumber);
            // SMS binding sends the phone number as the name and the verification code the user
            // typed.
            args.put("code", info.verifyCode);
            args.put("channel", "sms");
        } else {
            return;
        }

        // BindAccountCallback gets both the raw info and the BindResultCallback, which holds the
        // activity and info for reporting the outcome.
        HttpReporter httpReporter = new HttpReporter();
        httpReporter.request(new String[]{IapHelper.resolveHostUrl(url)}, headers, args,
                HttpClient.HttpMethod.POST, new BindAccountCallback(this, currentActivity, bindCallback, info), true);
    }


    /**
     * Detaches a bound channel from the logged-in account. Only the channel name is sent, plus
     * smsCode for SMS; other types return without a request.
     */
    public void unbindSocial(Activity currentActivity, String smsCode, AccountInfo.AccountType type) {
        String url = "https://%s.privirix.com/socialite/unbind";

        UnbindCallback bindCallback = new UnbindCallback(this, currentActivity, type);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + loginInfo.accessToken);
        Map<String, Object> args = new HashMap<>();

        args.put("game_id", ActivityUtil.getQcGameID());
        args.put("platform", "android");
        if (type.equals(AccountInfo.AccountType.Google)) {
            args.put("channel", "google");
        } else if (type.equals(AccountInfo.AccountType.Amazon)) {
            args.put("channel", "amazon");
        } else if (type.equals(AccountInfo.AccountType.Facebook)) {
            args.put("channel", "facebook");
        } else if (type.equals(AccountInfo.AccountType.Twitter)) {
            args.put("channel", "twitter");
        } else if (type.equals(AccountInfo.AccountType.PhoneSMS)) {
            args.put("channel", "sms");
            // smsCode is used only in this branch; other channels ignore it.
            args.put("code", smsCode);
        } else {
            return;
        }

        HttpReporter httpReporter = new HttpReporter();
        httpReporter.request(new String[]{IapHelper.resolveHostUrl(url)}, headers, args,
                HttpClient.HttpMethod.POST, new UnbindAccountCallback(this, currentActivity, bindCallback), true);
    }


    /**
     * Attaches an account name and password to the current non-account session. bindAccount is
     * only passed on to BindCallback, not sent to the server.
     */
    public void bindAccount(Activity currentActivity, int bindAccount, String userName, String password) {
        if (getLoginType() == AccountInfo.AccountType.Normal) {
            // Sessions already of account type cannot take another account; the progress view is
            // hidden on the UI thread before the message box appears.
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (currentActivity instanceof QCBaseActivity) {
                        ((QCBaseActivity) currentActivity).hideProgress();
                    }
                }
            });
            // Same hide-then-message order as the None branch below, so the spinner does not stay
            // over the message.
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_bind_account_err), currentActivity);
        } else if (getLoginType() == AccountInfo.AccountType.None) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (currentActivity instanceof QCBaseActivity) {
                        ((QCBaseActivity) currentActivity).hideProgress();
                    }
                }
            });
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_need_login), currentActivity);
        } else {
            // The credentials travel in a fresh AccountInfo; loginInfo is not changed until the
            // callback acts.
            AccountInfo info = new AccountInfo();
            info.account = userName;
            info.password = password;

            AccountLoginManager loginManager = AccountLoginManager.instance;
            // The session is read once so the Authorization header comes from one object even if
            // loginInfo is swapped meanwhile.
            AccountInfo current = this.loginInfo;
            BindCallback bindCallback = new BindCallback(this, bindAccount, currentActivity);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
            headers.put("Authorization", "Bearer " + current.accessToken);
            Map<String, Object> args = new HashMap<>();
            args.put("account", info.account);
            args.put("password", info.password);
            args.put("game_id", ActivityUtil.getQcGameID());

            HttpReporter httpReporter = new HttpReporter();
            // UserBindCallback gets the login manager, the BindCallback and the new credentials.
            httpReporter.request(new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/user/bind")}, headers, args,
                    HttpClient.HttpMethod.POST, new UserBindCallback(loginManager, bindCallback, info), true);
        }
    }

    /**
     * Creates an account from the register form. The account name and password come from info;
     * optional fields are sent only when non-empty, so the server sees them as absent rather than
     * blank.
     */
    public void register(Activity currentActivity, int mode,
                         String verifyCode, String qcName, String verifyIdNo,
                         String birthday, String verifyAddress, String qcPhone,
                         String qcEmail, String idCardDate, String idCardAuthority, AccountInfo info) {
        AccountLoginManager loginManager = AccountLoginManager.instance;
        String accountName = info.account;
        String password = info.password;
        // LoginCallback keeps the screen, mode and info so RegisterCallback can act on them once
        // the server answers.
        AccountLoginManager.LoginAction loginAction = new LoginCallback(currentActivity, mode, info);

        // No Authorization header is added, since registration needs no session.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        Map<String, Object> args = new HashMap<>();
        args.put("account", accountName);
        args.put("password", password);
        args.put("code", verifyCode);
        // Each optional field uses TextUtils.isEmpty, so null and "" are both left out of the
        // request.
        if (!TextUtils.isEmpty(qcName)) {
            args.put("name", qcName);
        }
        if (!TextUtils.isEmpty(verifyIdNo)) {
            args.put("id_card", verifyIdNo);
        }
        if (!TextUtils.isEmpty(birthday)) {
            args.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(verifyAddress)) {
            args.put("address", verifyAddress);
        }
        if (!TextUtils.isEmpty(qcPhone)) {
            args.put("phone", qcPhone);
        }
        if (!TextUtils.isEmpty(qcEmail)) {
            args.put("email", qcEmail);
        }
        if (!TextUtils.isEmpty(idCardDate)) {
            args.put("id_card_date", idCardDate);
        }
        if (!TextUtils.isEmpty(idCardAuthority)) {
            args.put("id_card_authority", idCardAuthority);
        }

        HttpReporter httpReporter = new HttpReporter();
        // RegisterCallback also gets the account name and password.
        httpReporter.request(new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/register")}, headers, args,
                HttpClient.HttpMethod.POST,
                new RegisterCallback(loginManager, loginAction, currentActivity, accountName, password), true);
    }

    /**
     * Exchanges info's access token for a game token. On success it fills info from the reply,
     * makes it the current session, then runs queryAccountInfo with a LoginSuccessTask. Every
     * failure path clears SdkConfig.loggedIn. Guest logins report failures through
     * showLoginPromptOnThread; other logins show a message box and call onLoginFail only when
     * notifyFail is set.
     */
    public void fetchGameToken(final Activity activity, AccountInfo info, final boolean guestLogin, final boolean notifyFail) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + info.accessToken);

        Map<String, Object> args = new HashMap<>();
        args.put("game_id", ActivityUtil.getQcGameID());

        HttpReporter httpReporter = new HttpReporter();
        httpReporter.request(new String[]{IapHelper.resolveHostUrl("https://%s.privirix.com/game-token")}, headers, args, HttpClient.HttpMethod.POST,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        Log.d("privirix.com/game-token", " onSuccess");

                        // A null body counts as a failed fetch, handled like a server refusal but
                        // with a local error string.
                        if (msg == null) {
                            SdkConfig.loggedIn = false;
                            if (guestLogin) {
                                String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, true);
                            } else {
                                String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed);
                                if (SdkConfig.adEnabled) {
                                    ActivityUtil.openMsgBox(errorMsg, 1, activity);
                                } else {
                                    ActivityUtil.openMsgBox(errorMsg, activity);
                                }
                                if (notifyFail) {
                                    CallbackRegistry.getCallback().onLoginFail();

                                }
                            }
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(msg);
                            // getBoolean throws on a missing or non-boolean status, which sends
                            // the reply to the JSONException handler; optInt gives 0 when code is
                            // absent.
                            boolean status = json.getBoolean("status");
                            int code = json.optInt("code");
                            if (!status) {
                                SdkConfig.loggedIn = false;
                                // Code 401 shows the server's message with style 3. It neither
                                // prompts a guest nor calls onLoginFail.
                                if (401 == code) {
                                    ActivityUtil.openMsgBox(json.getString("message"), 3, activity);
                                } else if (423 == code) {
                                    // Code 423 needs message and data in the reply; title falls
                                    // back to a local string. A missing data object throws before
                                    // any dialog is shown.
                                    String title = json.optString("title", ActivityUtil.getLocalizedString(R.string.qc_btn_repay_title));
                                    String message = json.getString("message");
                                    final JSONObject childJsonObject = json.getJSONObject("data");
                                    ActivityUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!guestLogin) {
                                                Activity curActivity = ActivityUtil.getCurrentActivity();
                                                if (curActivity instanceof QCBaseActivity) {
                                                    ((QCBaseActivity)curActivity).hideProgress();
                                                } else if (activity instanceof  QCBaseActivity){
                                                    ((QCBaseActivity)activity).hideProgress();
                                                }
                                            }
                                            // Both buttons end the session, close every SDK screen
                                            // and start a fresh login before acting. The confirm
                                            // button opens data.url in a browser; the cancel
                                            // button opens a support channel.
                                            QCAlertDialog.createWithContent(activity,title,message).setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_repay), new Runnable() {
                                                @Override
                                                public void run() {
                                                    AccountManager.instance.logout2(false);
                                                    ActivityUtil.finishAll();
                                                    QCPlatform.getInstance().login(null);
                                                    // 选择 repay 要重新登录
                                                    Handler handler = new Handler();
                                                    // The browser launch is posted 250 ms later on the
                                                    // clicking thread's looper, so it runs after
                                                    // logout2, finishAll and login have returned and
                                                    // then hops to the original activity's UI thread.
                                                    handler.postDelayed(new Runnable() { // 延迟一个时间点
                                                        public void run() {
                                                            //跳转到 web 页面付款
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // A url that cannot be read or cannot be opened is
                                                                    // only printed; the user is then left at the fresh
                                                                    // login.
                                                                    if (childJsonObject != null) {
                                                                        try {
                                                                            String url = childJsonObject.getString("url");
                                                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                                                            intent.setData(Uri.parse(url));
                                                                            activity.startActivity(intent);
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } else {
                                                                        Log.e(" 423 err code：", "data null");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 250);
                                                }
                                            }).setCancelButton(ActivityUtil.getLocalizedString(R.string.qc_btn_chart_service), new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Same teardown and 250 ms delay as the confirm
                                                    // button before a support channel is picked.
                                                    AccountManager.instance.logout2(false);
                                                    ActivityUtil.finishAll();
                                                    QCPlatform.getInstance().login(null);
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() { // 延迟一个时间点
                                                        public void run() {
                                                            // open the customer service chat
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Channels are tried in a fixed order: the first
                                                                    // enabled chat switch wins, then the worksheet link
                                                                    // if its URL is set; with none enabled, only a log
                                                                    // line is written.
                                                                    if (SdkConfig.aihelpSwitch) {
                                                                        QCPlatform.getInstance().openServiceChat("aihelp");
                                                                    } else if (SdkConfig.qiyuSwitch) {
                                                                        QCPlatform.getInstance().openServiceChat("qiyu");
                                                                    } else if (SdkConfig.worksheetSwitch && !TextUtils.isEmpty(SdkConfig.worksheetUrl)) {
                                                                        String url = SdkConfig.worksheetUrl;
                                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                                        intent.setData(Uri.parse(url));
                                                                        activity.startActivity(intent);
                                                                    } else {
                                                                        Log.e(" 423 err code：", "no chart service");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 250);
                                                }
                                            }).show();
                                        }
                                    });
                                } else {
                                    // Any other refusal code uses the server's message; guests get
                                    // the login prompt instead.
                                    if (guestLogin) {
                                        String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                        AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, true);
                                    } else {
                                        if (SdkConfig.adEnabled) {
                                            ActivityUtil.openMsgBox(json.getString("message"), 1, activity);
                                        } else {
                                            ActivityUtil.openMsgBox(json.getString("message"), activity);
                                        }
                                        if (notifyFail) {
                                            CallbackRegistry.getCallback().onLoginFail();
                                        }
                                    }
                                }
                                return;
                            }

                            // getJSONObject throws JSONException when data is missing, so such
                            // replies are handled in the catch below.
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                SdkConfig.loggedIn = false;
                                if (guestLogin) {
                                    String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                    AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, true);
                                } else {
                                    ActivityUtil.runOnUIThread(new Runnable() {
                                        public void run() {
                                            Activity cur = ActivityUtil.getCurrentActivity();
                                            if (cur instanceof QCBaseActivity) {
                                                ((QCBaseActivity) cur).hideProgress();
                                            }
                                        }
                                    });

                                    if (notifyFail) {
                                        CallbackRegistry.getCallback().onLoginFail();

                                    }

                                    if (SdkConfig.adEnabled) {
                                        AccountManager.instance.logout2(true);
                                        ActivityUtil.finishAll();
                                    }
                                }
                                // Signs the social provider out so a half-finished login does not
                                // stay open with it.
                                AccountManager.logoutPlatform(AccountManager.this, info);
                                return;
                            }

                            // token is required and becomes oauthId; created_at, is_new and
                            // auth_code are optional and default to null, false and null.
                            info.oauthId = data.getString("token");
                            info.createdAt = data.optString("created_at", null);
                            info.isNew = data.optBoolean("is_new", false);
                            info.authCode = data.optString("auth_code", null);
                            String loginType = data.optString("login_type", "");
                            // The server may report a login type different from the one used
                            // locally. It replaces previousLoginType only when it parses to
                            // something other than None, and its raw string is kept for
                            // toLoginJson's ordinal-8 case.
                            AccountInfo.AccountType type = AccountInfo.parseAccountType(loginType);
                            if (type != AccountInfo.AccountType.None) {
                                info.previousLoginType = type;
                                info.loginTypeName = loginType;
                            }
                            // The session is published before queryAccountInfo runs, because that
                            // method reads the token through getAccessToken and gives up if it is
                            // null.
                            info.tokenReady = true;
                            synchronized (AccountManager.this) {
                                loginInfo = info;
                            }

                            // queryAccountInfo gets setPreviousAcctType true and the same guest
                            // and notify flags; LoginSuccessTask runs only once the account info
                            // arrives.
                            AccountManager.this.queryAccountInfo(activity,
                                    new LoginSuccessTask(AccountManager.this, info, activity),
                                    true, guestLogin, notifyFail);
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks a required key. The
                            // exception text is shown to non-guests with a fixed prefix.
                            e.printStackTrace();
                            SdkConfig.loggedIn = false;
                            if (guestLogin) {
                                String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, true);
                            } else {
                                if (SdkConfig.adEnabled) {
                                    ActivityUtil.openMsgBox("verify login account err: " + e.getMessage(), 1, activity);
                                } else {
                                    ActivityUtil.openMsgBox("verify login account err: " + e.getMessage(), activity);
                                }
                                if (notifyFail) {
                                    CallbackRegistry.getCallback().onLoginFail();

                                }
                            }
                        }
                    }

                    // Transport or HTTP failure. The status and message come from HttpReporter;
                    // the branches below only pick the wording.
                    @Override
                    public void onError(final int status, String msg, Exception e) {
                        SdkConfig.loggedIn = false;
                        // For statuses 200 and 408 only timeout exceptions produce feedback. Any
                        // other exception with these statuses clears loggedIn silently, with no
                        // message and no onLoginFail.
                        if (status == 200 || status == 408) {
                            // On a timeout the guest prompt is shown with false, unlike the other
                            // guest failure paths, which pass true.
                            if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                ActivityUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (guestLogin) {
                                            String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                            AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, false);
                                        } else {
                                            if (SdkConfig.adEnabled) {
                                                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), 1, activity);
                                            } else {
                                                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), activity);
                                            }
                                            if (notifyFail) {
                                                CallbackRegistry.getCallback().onLoginFail();

                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // Other statuses append the code to the error text, e.g. status 500
                            // gives the fetch-failed string followed by "(500)".
                            if (guestLogin) {
                                String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error);
                                AccountLoginManager.instance.showLoginPromptOnThread(activity, errorMsg, true);
                            } else {
                                String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed) +
                                        "(" + status + ")";
                                // Status 0 or -1 with a message swaps the code for a hint. "SSL"
                                // is checked first, so text mentioning both SSL and host gets the
                                // SSL hint; "Unable to resolve host" gets the host-lookup hint;
                                // anything else gets network-down. An empty message keeps "(0)" or
                                // "(-1)".
                                if (status == 0 || status == -1) {
                                    if (!TextUtils.isEmpty(msg)) {
                                        if (msg.contains("SSL")) {
                                            errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed) + "(" +
                                                    ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
                                        } else if (msg.contains("host") || msg.contains("hostname")) {
                                            errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed) + "(" +
                                                    ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                                        } else {
                                            errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_fetch_token_failed) + "(" +
                                                    ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
                                        }
                                    }
                                }
                                if (SdkConfig.adEnabled) {
                                    ActivityUtil.openMsgBox(errorMsg, 1, activity);
                                } else {
                                    ActivityUtil.openMsgBox(errorMsg, activity);
                                }
                                if (notifyFail) {
                                    CallbackRegistry.getCallback().onLoginFail();

                                }
                            }
                        }
                    }
                }, true);
    }

    /**
     * Sends provider or SMS credentials to the social login endpoint, with no session token. On
     * success it saves the returned access token and expiry to the LoginCache prefs and continues
     * with fetchGameToken as a non-guest login.
     */
    public void socialLogin(final AccountInfo info, final boolean notifyFail) {
        String url = "https://%s.privirix.com/socialite";

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());

        Map<String, Object> args = new HashMap<>();
        args.put("oauth_id", info.oauthId);
        args.put("game_id", ActivityUtil.getQcGameID());
        args.put("platform", "android");
        // The channel fields mirror bindSocial, but email is sent whenever it is non-null and is
        // also preferred as the name when non-empty.
        if (info.loginType.equals(AccountInfo.AccountType.Google)) {
            args.put("oauth_token", info.password);
            if (info.email != null) {
                args.put("email", info.email);
            }
            args.put("name", !TextUtils.isEmpty(info.email) ? info.email : info.account);
            args.put("channel", "google");
        } else if (info.loginType.equals(AccountInfo.AccountType.Amazon)) {
            args.put("oauth_token", info.password);
            if (info.email != null) {
                args.put("email", info.email);
            }
            args.put("name", !TextUtils.isEmpty(info.email) ? info.email : info.account);
            args.put("channel", "amazon");
        } else if (info.loginType.equals(AccountInfo.AccountType.Facebook)) {
            args.put("oauth_token", info.password);
            args.put("channel", "facebook");
            args.put("name", info.account);
        } else if (info.loginType.equals(AccountInfo.AccountType.Twitter)) {
            args.put("oauth_token", info.password);
            args.put("channel", "twitter");
            args.put("name", info.account);
        } else if (info.loginType.equals(AccountInfo.AccountType.PhoneSMS)) {
            // SMS overwrites oauth_id with phoneKey and sends the typed code. Types with no branch
            // still send the request with only oauth_id, game_id and platform.
            args.put("oauth_id", info.phoneKey);
            args.put("code", info.verifyCode);
            args.put("channel", "sms");
            args.put("name", info.phoneNumber);
        }

        HttpReporter httpReporter = new HttpReporter();
        httpReporter.request(new String[]{IapHelper.resolveHostUrl(url)}, headers, args, HttpClient.HttpMethod.POST,
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(String msg) {
                        Log.d("privirix.com/socialite", " onSuccess");
                        // Errors here use the one-argument openMsgBox, since the request carries
                        // no activity.
                        if (msg == null) {
                            final String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_oauth_to_sdk_server_failed);
                            ActivityUtil.openMsgBox(errorMsg);
                            if (notifyFail) {
                                CallbackRegistry.getCallback().onLoginFail();

                            }
                            return;
                        }

                        Activity curActivity = null;
                        try {
                            JSONObject json = new JSONObject(msg);
                            boolean status = json.getBoolean("status");
                            // A refusal shows the server's message; unlike fetchGameToken, no
                            // status code is checked.
                            if (!status) {
                                ActivityUtil.openMsgBox(json.getString("message"));
                                if (notifyFail) {
                                    CallbackRegistry.getCallback().onLoginFail();

                                }
                                return;
                            }
                            JSONObject data = json.getJSONObject("data"); //获取data 里面的数据
                            if (data == null) {
                                ActivityUtil.runOnUIThread(new Runnable() {
                                    public void run() {
                                        Activity cur = ActivityUtil.getCurrentActivity();
                                        if (cur instanceof QCBaseActivity) {
                                            ((QCBaseActivity) cur).hideProgress();
                                        }
                                    }
                                });
                                logoutPlatform(AccountManager.this, info);
                                if (notifyFail) {
                                    CallbackRegistry.getCallback().onLoginFail();

                                }
                                return;
                            }

                            // Both keys are required; a missing one throws and lands in the catch,
                            // which hides progress and reports failure.
                            info.accessToken = data.getString("access_token");
                            info.expireTime = data.getLong("expires_in");

                            // These two entries are what loginByType(None) reads next start, so
                            // expires_in is saved as the same seconds number it later compares
                            // with the clock.
                            IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache",
                                    "access_token", info.accessToken);
                            IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache",
                                    "expires_in", info.expireTime + "");
                            // The foreground SDK activity is used when there is one, otherwise the
                            // game's main activity, so the game-token step has a screen for its
                            // dialogs.
                            curActivity = ActivityUtil.getCurrentActivity();
                            if (curActivity == null) {
                                Activity gameActivity = QCPlatformEx.getInstance().getGameMainActivity();
                                curActivity = gameActivity;
                            }
                            // guestLogin is false here because guests come in through
                            // AccountLoginManager, not this method.
                            AccountManager.this.fetchGameToken(curActivity, info, false, notifyFail);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ActivityUtil.runOnUIThread(new Runnable() {
                                public void run() {
                                    Activity cur = ActivityUtil.getCurrentActivity();
                                    if (cur instanceof QCBaseActivity) {
                                        ((QCBaseActivity) cur).hideProgress();
                                    }
                                }
                            });
                            if (notifyFail) {
                                CallbackRegistry.getCallback().onLoginFail();

                            }
                        }
                    }

                    @Override
                    public void onError(final int status, String msg, Exception e) {
                        // Same status handling as fetchGameToken's onError: 200 and 408 speak only
                        // on timeouts, and 0 or -1 map the message text to an SSL, host or network
                        // hint.
                        if (status == 200 || status == 408) {
                            if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                ActivityUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout));
                                        if (notifyFail) {
                                            CallbackRegistry.getCallback().onLoginFail();

                                        }
                                    }
                                });
                            }
                        } else {
                            String errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_oauth_to_sdk_server_failed) +
                                    "(" + status + ")";
                            if (status == 0 || status == -1) {
                                if (!TextUtils.isEmpty(msg)) {
                                    if (msg.contains("SSL")) {
                                        errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_oauth_to_sdk_server_failed) + "(" +
                                                ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
                                    } else if (msg.contains("host") || msg.contains("hostname")) {
                                        errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_oauth_to_sdk_server_failed) + "(" +
                                                ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                                    } else {
                                        errorMsg = ActivityUtil.getLocalizedString(R.string.qc_err_oauth_to_sdk_server_failed) + "(" +
                                                ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
                                    }
                                }
                            }
                            ActivityUtil.openMsgBox(errorMsg);
                            if (notifyFail) {
                                CallbackRegistry.getCallback().onLoginFail();

                            }
                        }
                    }
                }, true);

    }

    /**
     * Returns null for an index outside the loaded list; the list must already be loaded, for
     * example by getCachedAccountCount.
     */
    public String getCachedAccountName(int i) {
        if (i >= 0 && i < cachedAccounts.size()) {
            CachedAccount acct = cachedAccounts.get(i);
            return acct.account;
        }

        return null;
    }

    /**
     * Same bounds rule as getCachedAccountName, returning the saved password at that index.
     */
    public String getCachedAccountPassword(int i) {
        if (i >= 0 && i < cachedAccounts.size()) {
            CachedAccount acct = cachedAccounts.get(i);
            return acct.password;
        }

        return null;
    }

    /**
     * Builds the login result JSON from info, but created_at, is_new and the email flag come from
     * the current loginInfo. The monitor is held so those reads see one session. A JSONException
     * prints and returns null.
     */
    public final JSONObject toLoginJson(AccountInfo info) {
        try {
            JSONObject json = new JSONObject();
            synchronized (this) {
                // Cases follow the ordinals of AccountInfo.AccountType; ordinal 8 carries its own name.
                String type;
                // Maps loginType ordinals to names. Ordinal 8 takes info.typeName, and any ordinal
                // not listed, such as 0, gives "None".
                switch (info.loginType.ordinal()) {
                    case 1:
                        type = "PriviRix";
                        break;
                    case 2:
                        type = "Guest";
                        break;
                    case 3:
                        type = "Google";
                        break;
                    case 4:
                        type = "Amazon";
                        break;
                    case 5:
                        type = "Facebook";
                        break;
                    case 6:
                        type = "Twitter";
                        break;
                    case 7:
                        type = "Sms";
                        break;
                    case 8:
                        type = info.typeName;
                        break;
                    default:
                        type = "None";
                        break;
                }
                String loginType;
                // previousLoginType overrides type for ordinals 3 to 8. For example, loginType
                // ordinal 2 with previousLoginType ordinal 3 gives type "Google" and login_type
                // "Google"; previous ordinals 1 and 2 leave type as the first switch set it.
                switch (info.previousLoginType.ordinal()) {
                    case 1:
                        loginType = "PriviRix";
                        break;
                    case 2:
                        loginType = "Guest";
                        break;
                    case 3:
                        loginType = "Google";
                        type = "Google";
                        break;
                    case 4:
                        loginType = "Amazon";
                        type = "Amazon";
                        break;
                    case 5:
                        loginType = "Facebook";
                        type = "Facebook";
                        break;
                    case 6:
                        loginType = "Twitter";
                        type = "Twitter";
                        break;
                    case 7:
                        loginType = "Sms";
                        type = "Sms";
                        break;
                    // Both fields take loginTypeName, the raw string fetchGameToken stored from
                    // the server's login_type.
                    case 8:
                        type = info.loginTypeName;
                        loginType = type;
                        break;
                    default:
                        loginType = "None";
                        break;
                }
                json.put("name", info.account);
                json.put("token", info.oauthId);
                json.put("type", type);
                json.put("login_type", loginType);
                json.put("expire_time", info.expireTime);
                json.put("userId", info.userId);
                json.put("auth_code", info.authCode);
                // created_at and is_new are read from the current session, not from info.
                // is_privirix_email is true when that session's email is non-empty.
                json.put("created_at", loginInfo.createdAt);
                json.put("is_new", loginInfo.isNew);
                json.put("is_privirix_email", !TextUtils.isEmpty(loginInfo.email));
                return json;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the binding screen that fits the session. The branches are: not logged in; an account
     * login with or without email; another login already bound, with or without email; or not
     * bound.
     */
    public void openAccountBinding(Activity currentActivity) {
        if (getLoginType() == AccountInfo.AccountType.None) {
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_need_login), currentActivity);
        } else if (getLoginType() == AccountInfo.AccountType.Normal) {
            String email = AccountManager.instance.getQcEmail();
            if (!TextUtils.isEmpty(email)) {
                final String finalEmail = email;
                final Activity finalCurrentActivity = currentActivity;
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        QCAlertDialog alertDialog = QCAlertDialog.createWithContent(finalCurrentActivity,
                                null,
                                ActivityUtil.getLocalizedString(R.string.qc_account_info_email2) +
                                        finalEmail
                        );
                        alertDialog.show();
                    }
                });
            } else {
                ActivityUtil.start(currentActivity, BindEmailActivity.class);
            }
        } else if (AccountManager.instance.isAccountBound()) {
            String email = AccountManager.instance.getQcEmail();
            if (!TextUtils.isEmpty(email)) {
                final String finalEmail = email;
                final Activity finalCurrentActivity = currentActivity;
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        QCAlertDialog alertDialog = QCAlertDialog.createWithContent(finalCurrentActivity,
                                null,
                                ActivityUtil.getLocalizedString(R.string.qc_account_info_email2) +
                                        finalEmail
                        );
                        alertDialog.show();
                    }
                });
            } else {
                // A bound session without an email opens the bind screen with mode 0.
                Intent intent = new Intent(currentActivity, BindAccountActivity.class);
                intent.putExtra("mode", 0);
                ActivityUtil.start(currentActivity, intent);
            }
        } else {
            // An unbound session opens the register screen with mode 3; register later receives
            // such a mode through LoginCallback.
            Intent intent = new Intent(currentActivity, RegisterActivity.class);
            intent.putExtra("mode", 3);
            ActivityUtil.start(currentActivity, intent);
        }
    }

    /**
     * Fetches the account details for the current session. AccountInfoCallback gets the flags and
     * onSuccess, so the chain started by fetchGameToken continues there.
     */
    public final void queryAccountInfo(Activity currentActivity, final Runnable onSuccess,
                                       final boolean setPreviousAcctType, final boolean guestLogin, final boolean notifyFail) {
        // Without a token the query is skipped and loggedIn is cleared, so the onSuccess task
        // never runs.
        if (getAccessToken() == null) {
            Log.w("QcAcct", "Query account before login, ignore");
            SdkConfig.loggedIn = false;
            return;
        }
        String url = "https://%s.privirix.com/user/info";

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + getAccessToken());

        HttpReporter httpReporter = new HttpReporter();
        // GET with no body; the bearer token is read again through the synchronized getter.
        httpReporter.request(new String[]{IapHelper.resolveHostUrl(url)}, headers, null, HttpClient.HttpMethod.GET,
                new AccountInfoCallback(this, setPreviousAcctType, guestLogin,
                        currentActivity, notifyFail, onSuccess), true);
    }

    /**
     * Loads the saved account list on first use; later calls return the size of the list in
     * memory.
     */
    public int getCachedAccountCount() {
        if (cachedAccounts == null) {
            cachedAccounts = loadCachedAccounts();
        }
        return cachedAccounts.size();
    }

    /**
     * Returns null for an index outside the list; getCachedPhoneCount must have loaded the list
     * before this is called.
     */
    public String getCachedPhone(int i) {
        if (i >= 0 && i < cachedPhones.size()) {
            CachedPhone phone = cachedPhones.get(i);
            return phone.number;
        }

        return null;
    }

    /**
     * Loads the saved phone list on first use and returns its size. A missing cache_size gives an
     * empty list; a non-numeric one throws NumberFormatException.
     */
    public int getCachedPhoneCount() {
        if (cachedPhones == null) {

            if (cachedPhones == null) {
                // The size entry tells how many numbered keys to read, since the keys are not
                // listed anywhere else.
                String phoneListSizeStr = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.CachePhoneList", "cache_size");
                if (phoneListSizeStr == null) {
                    cachedPhones = new ArrayList<>();
                } else {
                    int cacheSize = Integer.parseInt(phoneListSizeStr);
                    // Keys are numbered from 0, so cache_size "2" gives cache_phone_0 and
                    // cache_phone_1.
                    String[] keys = new String[cacheSize];
                    for (int i = 0; i < cacheSize; ++i) {
                        keys[i] = String.format(Locale.US, "cache_phone_%d", i);
                    }
                    String[] phones = IapHelper.loadEncryptedPrefs(
                            "com.privirix.qcabroadsdk.CachePhoneList", keys);
                    // A null result from loadEncryptedPrefs leaves an empty list instead of a null
                    // one.
                    if (phones != null) {
                        cachedPhones = new ArrayList<>(cacheSize);
                        for (int i = 0; i < cacheSize; ++i) {
                            CachedPhone acct = new CachedPhone(phones[i]);
                            cachedPhones.add(acct);
                        }
                    } else {
                        cachedPhones = new ArrayList<>();
                    }
                }
            }
        }

        return cachedPhones.size();
    }

    /**
     * Reads the saved account list once; while the field is non-null, later calls return it
     * without reading prefs.
     */
    public final ArrayList<CachedAccount> loadCachedAccounts() {
        if (cachedAccounts == null) {
            String acctListSizeStr = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.CacheAcctList", "cache_size");
            // No size entry means nothing was ever saved, so the empty list is cached and
            // returned.
            if (acctListSizeStr == null) {
                cachedAccounts = new ArrayList<>();
                return cachedAccounts;
            }
            int cacheSize = Integer.parseInt(acctListSizeStr);
            // Accounts and passwords are read in pairs, e.g. size "2" gives keys cache_acct_0,
            // cache_pwd_0, cache_acct_1, cache_pwd_1.
            String[] keys = new String[cacheSize * 2];
            for (int i = 0; i < cacheSize; ++i) {
                keys[i * 2] = String.format(Locale.US, "cache_acct_%d", i);
                keys[i * 2 + 1] = String.format(Locale.US, "cache_pwd_%d", i);
            }
            String[] acctAndPwds = IapHelper.loadEncryptedPrefs(
                    "com.privirix.qcabroadsdk.CacheAcctList", keys);
            if (acctAndPwds != null) {
                cachedAccounts = new ArrayList<>(cacheSize);
                for (int i = 0; i < cacheSize; ++i) {
                    // Even slots hold the account and odd slots the password, matching the key
                    // order built above.
                    CachedAccount acct = new CachedAccount(acctAndPwds[i * 2], acctAndPwds[i * 2 + 1]);
                    cachedAccounts.add(acct);
                }
            } else {
                cachedAccounts = new ArrayList<>();
            }
        }

        return cachedAccounts;
    }

    /**
     * Writes the in-memory list back in the layout loadCachedAccounts reads; when the list was
     * never loaded, nothing is written.
     */
    public void saveCachedAccounts() {
        if (cachedAccounts != null) {
            String acctListSize = String.valueOf(cachedAccounts.size());
            // Slot 0 holds cache_size and each account takes the next two slots, so two accounts
            // need five entries: the size "2", then the account and password keys for indexes 0
            // and 1.
            String[] keys = new String[cachedAccounts.size() * 2 + 1];
            String[] values = new String[cachedAccounts.size() * 2 + 1];
            keys[0] = "cache_size";
            values[0] = acctListSize;
            for (int i = 0; i < cachedAccounts.size(); ++i) {
                keys[1 + i * 2] = String.format(Locale.US, "cache_acct_%d", i);
                values[1 + i * 2] = cachedAccounts.get(i).account;
                keys[2 + i * 2] = String.format(Locale.US, "cache_pwd_%d", i);
                values[2 + i * 2] = cachedAccounts.get(i).password;
            }
            // All entries go in one call; keys from a longer earlier list are not removed, but
            // loading reads only up to cache_size.
            IapHelper.saveEncryptedPrefs("com.privirix.qcabroadsdk.CacheAcctList", keys, values);
        }
    }

    /**
     * Signs the social provider of a failed login out, with notify true. Account, guest and SMS
     * logins have nothing to sign out of here.
     */
    public static void logoutPlatform(AccountManager accMgr, AccountInfo info) {
        // The sign-out is skipped when that provider's manager is not initialized; the Facebook
        // branch uses the same check.
        if (info.loginType.equals(AccountInfo.AccountType.Google)) {
            GoogleLoginManager googleLoginManager = GoogleLoginManager.getInstance();
            if (googleLoginManager.initialized) {
                googleLoginManager.signOut(false, true);
            }
        } else if (info.loginType.equals(AccountInfo.AccountType.Amazon)) {
            // Amazon and Twitter sign out with no initialized check, matching logout2.
            AmazonLoginManager.getInstance().signOut(ActivityUtil.getAppContext(), true);
        } else if (info.loginType.equals(AccountInfo.AccountType.Facebook)) {
            FacebookLoginManager fbManager = FacebookLoginManager.getInstance();
            if (fbManager.initialized) {
                fbManager.logout(false, true);
            }
        } else if (info.loginType.equals(AccountInfo.AccountType.Twitter)) {
            TwitterShareHelper.getInstance().signOut(0, true);
        }
    }
}
