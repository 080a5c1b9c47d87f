/*
 * Receives the result of an Amazon authorize request and turns it into either a profile hand-off
 * or a visible failure. On success with an access token, it passes the token and user to
 * AmazonLoginManager.notifyAmazonProfile, first fetching the user through UserFetchCallback when
 * the result carries none. A missing token or an error shows a localized toast on the UI thread,
 * reports the error over HTTP and, if the manager's notifyOnFail flag is set, fires the registered
 * onLoginFail callback. Cancellation only shows a toast.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.User;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

public class AmazonAuthListener extends AuthorizeListener {
    public final AmazonLoginManager manager;
    public final Activity activity;

    public AmazonAuthListener(AmazonLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthorizeResult authorizeResult) {
        Log.i(AmazonLoginManager.TAG, " requestContext init onSuccess authorizeResult");
        // Both a non-null result and a non-null token are needed; if either is missing, the
        // attempt counts as a failure and takes the else branch.
        if (null != authorizeResult && authorizeResult.getAccessToken() != null) {
            if (authorizeResult.getUser() == null) {
                // When the result carries no user, User.fetch runs asynchronously and the token is
                // handed to UserFetchCallback along with the manager, so the profile step can
                // complete once the user arrives.
                User.fetch(activity.getApplicationContext(), new UserFetchCallback(manager, authorizeResult.getAccessToken()));
            } else {
                AmazonLoginManager.notifyAmazonProfile(manager, authorizeResult.getAccessToken(), authorizeResult.getUser());
            }
        } else {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // When a language override is stored under qc_language_change, the app
                    // language is reapplied before the toast, so the localized message is looked
                    // up in that language.
                    String languageChange = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                    if (!TextUtils.isEmpty(languageChange)) {
                        AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                    }
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString((R.string.qc_msg_amazon_login_unknown_err_msg)));
                }
            });
            // The report and the optional callback run right away on the calling thread, while the
            // toast waits for the UI thread.
            HttpReporter.reportError("Amazon login with null accessToken");
            // notifyOnFail holds the value from the most recent signIn, so a later call overwrites
            // what an earlier, still pending one asked for.
            if (manager.notifyOnFail) {
                CallbackRegistry.getCallback().onLoginFail();
            }
        }
    }

    @Override
    public void onError(AuthError authError) {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                String languageChange = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                if (!TextUtils.isEmpty(languageChange)) {
                    AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                }
                ActivityUtil.showToast(ActivityUtil.getLocalizedString((R.string.qc_msg_amazon_login_unknown_err_msg)));
            }
        });
        // Only the log and the HTTP report carry the error's text; the toast shows a generic
        // message.
        Log.e(AmazonLoginManager.TAG, "AuthError during authorization: " + authError.toString());
        HttpReporter.reportError("Amazon login error: " + authError.toString());
        if (manager.notifyOnFail) {
            CallbackRegistry.getCallback().onLoginFail();
        }
    }

    @Override
    public void onCancel(AuthCancellation authCancellation) {
        // Unlike the two failure paths above, cancellation neither reports over HTTP nor calls
        // onLoginFail; it only shows a separate cancel message.
        Log.e(AmazonLoginManager.TAG, "User cancelled authorization");
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                String languageChange = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                if (!TextUtils.isEmpty(languageChange)) {
                    AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                }
                ActivityUtil.showToast(ActivityUtil.getLocalizedString((R.string.qc_amazon_login_cancle)));
            }
        });

    }
}
