/*
 * Runs Twitter sign-in, sign-out and tweet sharing for the SDK through one lazily created
 * instance. login reuses an active session whose token has not expired; otherwise it starts
 * TwitterAuthClient.authorize, which finishes only when the host Activity passes its results to
 * onActivityResult2. Each session obtained goes to handleSession, which turns it into an
 * AccountInfo and, depending on loginType, logs in, binds the account, or shares. shareTweet
 * without a session saves the image and text, then logs in with loginType 2, so the share resumes
 * in handleSession.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import java.util.List;

public class TwitterShareHelper {
    /**
     * Set by getInstance on first use; starts null.
     */
    public static TwitterShareHelper instance = null;
    public TwitterAuthClient authClient;
    /**
     * Written only by shareTweet when no session exists, and read back by handleSession for the
     * deferred share.
     */
    public Uri pendingImage;
    public String pendingText;
    /**
     * Set by login and used by handleSession for binding and sharing, so those paths act on the
     * Activity from the latest login call.
     */
    public Activity activity;

    // loginType: 0 = login, 1 = bind account, otherwise share the pending tweet
    public final void handleSession(TwitterSession session, int loginType, boolean isSdkLogin) {
        // token and tokenSecret are copied only when the session carries a token; otherwise both
        // stay null in the AccountInfo.
        TwitterAuthToken authToken = session.getAuthToken();
        String userName = session.getUserName();
        String userId = session.getUserId() + "";
        String tokenSecret = null;
        String token = null;
        if (authToken != null) {
            token = authToken.token;
            tokenSecret = authToken.secret;
        }
        // Both loginType and previousLoginType are set to Twitter. The OAuth token goes in the
        // password field, and the numeric user id, turned into a string, goes in oauthId.
        AccountInfo loginInfo = new AccountInfo();
        loginInfo.previousLoginType = loginInfo.loginType = AccountInfo.AccountType.Twitter;
        loginInfo.account = userName;
        loginInfo.oauthId = userId;
        loginInfo.tokenSecret = tokenSecret;
        loginInfo.password = token;
        Log.i("TwitterDelegate", " isExpired: " + authToken.isExpired() + ", userName: " + userName +
                ", userId: " + userId);
        if(loginType==0){
            AccountManager.instance.socialLogin(loginInfo, isSdkLogin);
        }else if(loginType==1){
            AccountManager.instance.bindSocial(activity,loginInfo);
        } else {
            // Any loginType other than 0 or 1 shares the image and text saved by shareTweet, using
            // the stored activity.
            shareTweet(activity, pendingImage, pendingText);
        }
    }

    /**
     * Clears any active Twitter session. SDK login state is cleared only for loginType 0, whether
     * or not a session existed.
     */
    public void signOut(int loginType, boolean isSdkLogin) {
        Log.i("TwitterDelegate", "signOut");
        TwitterSession session =
                TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
            if (loginType == 0) {
                AccountManager.instance.clearLoginState(isSdkLogin);
            }
        } else {
            if (loginType == 0) {
                AccountManager.instance.clearLoginState(isSdkLogin);
            }
        }
    }

    /**
     * Lazily creates the shared instance, taking the class lock only while instance is still null.
     */
    public static TwitterShareHelper getInstance() {
        if (instance == null) {
            synchronized (TwitterShareHelper.class) {
                if (instance == null) {
                    instance = new TwitterShareHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Only request code 140 is forwarded to the auth client; any other result is ignored here.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (requestCode == 140) {
            getAuthClient().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the TwitterAuthClient on first use under the same class lock as getInstance, so
     * login and onActivityResult2 share one client.
     */
    public TwitterAuthClient getAuthClient() {
        if (authClient == null) {
            synchronized (TwitterShareHelper.class) {
                if (authClient == null) {
                    authClient = new TwitterAuthClient();
                }
            }
        }

        return authClient;
    }

    public void login(final Activity activity, final int loginType, final boolean isSdkLogin) {
        // Stored before anything else so handleSession can bind or share with it on either path
        // below.
        this.activity = activity;
        TwitterSession session =
                TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            TwitterAuthToken authToken = session.getAuthToken();

            // An unexpired stored token skips authorize and is handled at once.
            if (authToken != null && !authToken.isExpired()) {
                handleSession(session, loginType, isSdkLogin);
                return;
            }
        }

        getAuthClient().authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // A success without a session is handled as a failure: a toast, an error report,
                // and onLoginFail only for an SDK login, meaning loginType 0 with isSdkLogin.
                if(result == null || result.data == null){
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the qc_language_change preference is non-empty, the app
                            // language is reapplied before the localized toast text is looked up.
                            if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext())
                                    .getString("qc_language_change", ""))) {
                                AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                            }
                            ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_twitter_login_unknown_err_msg));
                        }
                    });
                    HttpReporter.reportError("Twitter login with null accessToken");
                    if (loginType == 0 && isSdkLogin) {
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                    return;
                }
                Log.i("TwitterAuthClient", "getTwitterAuthClient().authorize  success");
                handleSession(result.data, loginType, isSdkLogin);
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
                Log.i("TwitterAuthClient", e.getMessage());
                HttpReporter.reportError("twitter login error: "+e.getMessage());
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext())
                                .getString("qc_language_change", ""))) {
                            AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                        }

                        ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_twitter_login_retry));
                    }
                });
            }
        });
    }

    /**
     * With an active session, opens the Twitter SDK composer with the image and text. Without one,
     * it saves both and starts login with loginType 2, so handleSession shares once the user is
     * signed in.
     */
    public void shareTweet(Activity context, Uri uri, String text) {
        try {
            TwitterSession session =
                    TwitterCore.getInstance().getSessionManager().getActiveSession();
            if (session != null) {
                // Grants read access on the image to the com.twitter.android package first, then
                // read and write access to each activity the composer intent resolves to.
                context.grantUriPermission("com.twitter.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent = new ComposerActivity.Builder(context)
                        .session(session)
                        .image(uri)
                        .text(text)
                        .createIntent();

                List<ResolveInfo> resInfoList =
                        context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    Log.i("TwitterDelegate", "name: " + resolveInfo.activityInfo.name);
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                context.startActivity(intent);
            } else {
                Log.e("TwitterDelegate", "TwitterSession must not be null");
                pendingImage = uri;
                pendingText = text;
                login(context, 2, false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e("TwitterDelegate", "showShareLaunchComposer method: error creating tweet intent", e);
        }
    }
}
