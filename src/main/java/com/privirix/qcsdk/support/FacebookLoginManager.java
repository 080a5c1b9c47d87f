/*
 * Wraps the Facebook SDK for sign-in and sharing within the SDK's account flow. Callers get the
 * shared instance through getInstance. login and loginInternal record the activity and mode, then
 * either reuse a valid cached token or start a Facebook login, whose outcome lands in
 * loginCallback and ends in reportLogin. reportLogin turns the token into an AccountInfo and hands
 * it to AccountManager, signing in normally or, when useWebLogin is set, binding to the stored
 * activity. Share methods register their dialogs under request codes that onActivityResult
 * forwards to callbackManager, and the public entry points skip their Facebook work while
 * initialized is false.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookDialogException;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.widget.ShareDialog;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public final class FacebookLoginManager {

    /**
     * Shared instance, created lazily by getInstance.
     */
    public static FacebookLoginManager instance = null;
    /**
     * Receives the activity results forwarded by onActivityResult; share dialogs register their
     * callbacks on it, and while it is null onActivityResult drops every result.
     */
    public CallbackManager callbackManager = null;
    public AccessTokenTracker accessTokenTracker = null;
    public AppEventsLogger appEventsLogger = null;

    /**
     * Activity of the current login attempt: onError retries with it, and reportLogin binds to it
     * in web-login mode. It is cleared on cancel, after the third consecutive error, and on
     * success in non-web mode.
     */
    public Activity loginActivity = null;
    /**
     * False means a normal sign-in through socialLogin; true means binding the Facebook account
     * through bindSocial. AccessTokenWatcher also reads it before clearing login state.
     */
    public boolean useWebLogin = false;
    public boolean initialized = false;
    /**
     * When set, a non-web login that succeeds without a token calls onLoginFail on the registered
     * callback; it is also passed on to socialLogin.
     */
    public boolean notifyOnFailure = false;
    public FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

        // Counts consecutive login errors; reset to zero on success, on cancel, and when the retry
        // limit is reached.
        private int retryCount = 0;

        @Override
        public void onSuccess(LoginResult loginResult) {
            retryCount = 0;
            // Web-login mode keeps loginActivity because reportLogin passes it to bindSocial.
            if (!useWebLogin) {
                loginActivity = null;
            }

            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null) {
                reportLogin(accessToken);
            } else {
                // A result without a token is treated as a failure: an error toast, an error
                // report, and the fail callback only for a non-web login with notifyOnFailure set.
                ActivityUtil.runOnUIThread(new ErrorToastTask(this));
                HttpReporter.reportError("Facebook login with null accessToken");
                if (!useWebLogin && notifyOnFailure) {
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        }

        @Override
        public void onCancel() {
            retryCount = 0;
            loginActivity = null;
            // Runs on the UI thread because it shows a toast and may change the app language.
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // 恢复appLanguage 
                    String appLanguage = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                    if (!TextUtils.isEmpty(appLanguage)) {
                        AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                    }

                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_facebook_login_cancle));
                }

            });

        }


        @Override
        public void onError(FacebookException error) {
            HttpReporter.reportError("facebook login error: " + error.toString());

            // Example: the first and second consecutive errors (count 1 and 2) retry with the
            // stored activity; the third (count 3) clears the activity and count and shows a
            // message box instead.
            retryCount++;
            if (retryCount > 2) {
                loginActivity = null;
                retryCount = 0;
                // 当facebook登陆出现原因不明的错误，提示玩家重试facebook登陆
                final String errMsgLo = ActivityUtil.getLocalizedString(R.string.qc_msg_fb_login_unknown_err_msg);
                ActivityUtil.openMsgBox(errMsgLo);
            } else {
                // With no stored activity there is nothing to retry, so the error is only
                // reported.
                if (loginActivity != null) {
                    // Retries with the same mode and the same notify flag as the failed attempt.
                    loginInternal(loginActivity, useWebLogin, notifyOnFailure);
                    // 当facebook登陆出现原因不明的错误，提示玩家重试facebook登陆
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // 恢复appLanguage 
                            String appLanguage = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                            if (!TextUtils.isEmpty(appLanguage)) {
                                AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                            }

                            ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_fb_login_retry));
                        }
                    });
                }
            }

        }
    };

    /**
     * Builds Facebook account credentials from the token: the account name is "fb" plus the
     * Facebook user id, oauthId is the user id, and password is the token string. Called from
     * loginCallback, and directly from loginInternal when a valid cached token exists.
     */
    public final void reportLogin(AccessToken accessToken) {
        final AccountInfo account = new AccountInfo();
        account.loginType = AccountInfo.AccountType.Facebook;
        account.previousLoginType = account.loginType;
        account.account = "fb" + accessToken.getUserId();
        account.oauthId = accessToken.getUserId();
        account.password = accessToken.getToken();

        // notifyOnFailure only reaches socialLogin; bindSocial gets the activity stored for this
        // attempt instead.
        if (!useWebLogin) {
            AccountManager.instance.socialLogin(account, notifyOnFailure);
        } else {
            AccountManager.instance.bindSocial(loginActivity, account);
        }
    }

    /**
     * Stores useWebLogin before acting because AccessTokenWatcher reads it when the current token
     * changes.
     */
    public void logout(boolean useWebLogin, boolean fromLogin) {
        if (!this.initialized) {
            return;
        }
        this.useWebLogin = useWebLogin;
        final AccessToken token = AccessToken.getCurrentAccessToken();
        // With no usable token, login state is cleared here directly, and only in non-web mode;
        // with a valid token, only the Facebook session is logged out, and this method leaves
        // login state alone.
        if (token == null || token.isExpired()) {
            if (!useWebLogin) {
                AccountManager.instance.clearLoginState(fromLogin);
            }
        } else {
            LoginManager.getInstance().logOut();
        }


    }

    /**
     * Double-checked creation: the null test is repeated inside the lock so that two threads
     * passing the first check still create only one instance.
     */
    public static FacebookLoginManager getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginManager.class) {
                if (instance == null) {
                    instance = new FacebookLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a share dialog's error code to a localized message; codes without a case return
     * unlocalized text built from the exception message.
     */
    public final String getShareErrorMessage(FacebookDialogException ex) {
        final int strRes;
        switch (ex.getErrorCode()) {
            case -12:  //-12 Bad URL
                strRes = R.string.qc_err_fb_share_bad_url;
                break;
            case -13: // Bad local file
                strRes = R.string.qc_err_fb_share_file_err;
                break;
            case -14: // File not found
                strRes = R.string.qc_err_fb_share_file_not_found;
                break;
            case -2: // Could not resolve host name
                strRes = R.string.qc_err_fb_share_host_lookup;
                break;
            case -3: // Unsupported authentication scheme
                strRes = R.string.qc_err_fb_share_unsupport_auth_scheme;
                break;
            case -4: // Authentication failed
                strRes = R.string.qc_err_fb_share_auth_fail;
                break;
            case -5: // proxy authentication failure
                strRes = R.string.qc_err_fb_share_proxy_auth_fail;
                break;
            case -6: // Unable to connect to server
                strRes = R.string.qc_err_fb_share_conn_to_server_fail;
                break;
            case -7: // Generic I/O error
                strRes = R.string.qc_err_fb_share_io_err;
                break;
            case -8: // Operation took too long
                strRes = R.string.qc_err_fb_share_time_out;
                break;
            case -9: // The server redirected too many times
                strRes = R.string.qc_err_fb_share_redirect_loop;
                break;
            case -10: // Unsupported URL scheme
                strRes = R.string.qc_err_fb_share_unsupport_url_scheme;
                break;
            case -11: // SSL handshake failure.
                strRes = R.string.qc_err_fb_share_ssl_fail;
                break;
            case -15: // Too many requests
                strRes = R.string.qc_err_fb_share_too_many_req;
                break;
            case -16: // Unsafe resource
                strRes = R.string.qc_err_fb_share_unsafe_res;
                break;
            default:
                return "Unknown error: " + ex.getLocalizedMessage();
        }

        return ActivityUtil.getLocalizedString(strRes);
    }

    /**
     * Feeds activity results into callbackManager, which is how Facebook login and share outcomes
     * reach their callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before initialization no result is processed; the current activity's progress indicator
        // is hidden instead.
        if (!this.initialized) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityUtil.getCurrentActivity();
                    if (activity instanceof QCBaseActivity) {
                        ((QCBaseActivity) activity).hideProgress();
                    }
                }
            });
            return;
        }

        // 33 and 36 are the request codes that shareLink and shareMedia register their dialogs
        // under; other codes the Facebook SDK does not claim are ignored.
        if (FacebookSdk.isFacebookRequestCode(requestCode) ||
                requestCode == 33 ||
                requestCode == 34 ||
                requestCode == 35 ||
                requestCode == 36) {
            if (this.callbackManager != null) {
                this.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Shows a Facebook link share dialog only when ShareDialog reports it can show link content;
     * otherwise nothing happens and no callback fires.
     */
    public void shareLink(Activity activity, final String url, String quote) {
        if (!this.initialized) {
            return;
        }

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            // The quote argument is sent as the post's hashtag and is left out when empty.
            if (!TextUtils.isEmpty(quote)) {
                builder.setShareHashtag(new ShareHashtag.Builder().setHashtag(quote).build());
            }
            ShareLinkContent content = builder.setContentUrl(Uri.parse(url)).build();

            ShareDialog dialog = new ShareDialog(activity);
            FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // Success reports a JSON object with the shared url and, when a result is
                    // present, its post_id.
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("url", url);
                        if (result != null) {
                            ret.put("post_id", result.getPostId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    CallbackRegistry.getCallback().fbShareLinkCallback(ret);
                }

                // Cancelling a share is silent: no toast and no callback.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // Dialog errors show their numeric code plus the mapped message; other errors
                    // show their raw localized message.
                    if (error instanceof FacebookDialogException) {
                        FacebookDialogException ex = (FacebookDialogException) error;
                        ActivityUtil.showToast("Share err(" + ex.getErrorCode() + ") " + getShareErrorMessage(ex));
                    } else {
                        ActivityUtil.showToast("Share err " + error.getLocalizedMessage(), true);
                    }
                }
            };
            // Code 33 must match a value onActivityResult forwards, or the result never reaches
            // this callback.
            dialog.registerCallback(callbackManager, callback, 33);
            dialog.show(content);
        }
    }

    /**
     * Shares photos and local videos in one post; photos are added before videos, each list in its
     * own order.
     */
    public void shareMedia(Activity activity, List<Bitmap> bitmaps, List<Uri> videoUris) {
        if (!this.initialized) {
            return;
        }

        if (!ShareDialog.canShow(ShareMediaContent.class)) {
            return;
        }

        int mediaCount = 0;
        if (bitmaps != null) {
            mediaCount += bitmaps.size();
        }

        if (videoUris != null) {
            mediaCount += videoUris.size();
        }

        // Null lists count as empty; with nothing to share the user gets a toast and no dialog
        // opens.
        if (mediaCount == 0) {
            ActivityUtil.showToast("Please add your photo and video.");
            return;
        }

        ShareMediaContent.Builder builder = new ShareMediaContent.Builder();
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                builder.addMedium(new SharePhoto.Builder().setBitmap(bitmap).build());
            }
        }

        if (videoUris != null) {
            for (Uri uri : videoUris) {
                builder.addMedium(new ShareVideo.Builder().setLocalUrl(uri).build());
            }
        }

        // Success reports a JSON object holding only post_id when a result is present; cancel is
        // silent, and errors are toasted as in shareLink.
        FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                JSONObject ret = new JSONObject();
                if (result != null) {
                    try {
                        ret.put("post_id", result.getPostId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                CallbackRegistry.getCallback().fbShareMediaCallback(ret);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (error instanceof FacebookDialogException) {
                    FacebookDialogException ex = (FacebookDialogException) error;
                    ActivityUtil.showToast("Share err(" + ex.getErrorCode() + ") " + getShareErrorMessage(ex));
                } else {
                    ActivityUtil.showToast("Share err " + error.getLocalizedMessage(), true);
                }
            }
        };

        ShareMediaContent content = builder.build();
        ShareDialog dialog = new ShareDialog(activity);
        // Code 36 is one of the codes onActivityResult forwards; AUTOMATIC lets the dialog pick
        // how to present the content.
        dialog.registerCallback(callbackManager, callback, 36);
        dialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Public entry for a normal, non-web Facebook sign-in; before initialization it only hides the
     * activity's progress indicator.
     */
    public void login(final Activity activity, boolean notifyOnFailure) {
        if (!this.initialized) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity1 = activity;
                    if (activity1 instanceof QCBaseActivity) {
                        ((QCBaseActivity) activity1).hideProgress();
                    }
                }
            });
            return;
        }

        this.loginInternal(activity, false, notifyOnFailure);
    }

    /**
     * Shared by login and by the error retry path; callers pass useWebLogin true to bind instead
     * of signing in.
     */
    public void loginInternal(final Activity activity, boolean useWebLogin, boolean notifyOnFailure) {
        if (!this.initialized) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity1 = activity;
                    if (activity1 instanceof QCBaseActivity) {
                        ((QCBaseActivity) activity1).hideProgress();
                    }
                }
            });
            return;
        }
        // Activity, mode and notify flag are stored before any login starts because loginCallback
        // and reportLogin read these fields later.
        this.loginActivity = activity;

        this.useWebLogin = useWebLogin;
        this.notifyOnFailure = notifyOnFailure;
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A valid cached token skips the Facebook dialog and goes straight to reportLogin.
        if (token != null && !token.isExpired()) {
            this.reportLogin(token);
        } else {
            // No extra permissions are requested; the outcome comes back through onActivityResult
            // to the callbacks on callbackManager.
            LoginManager.getInstance().logIn(activity, (Collection<String>) null);
        }
    }
}
