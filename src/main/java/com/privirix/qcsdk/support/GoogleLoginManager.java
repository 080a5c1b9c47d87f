/*
 * Runs Google sign-in, sign-out and account binding through a lazily created shared instance.
 * signIn checks that Google Play services is available, then tries, in order, the last signed-in
 * account, a silent sign-in and finally the interactive sign-in activity under request code 9001;
 * the host must pass that activity's result to onActivityResult. Whichever path yields an account,
 * handleAccount turns it into an AccountInfo and logs in or binds according to the flags stored by
 * signIn. Failures show a localized toast and, for logins that are not binds and have notifyOnFail
 * set, fire onLoginFail.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

/**
 * google
 */
public final class GoogleLoginManager {
    public static GoogleLoginManager instance;
    /**
     * True for a bind; handleAccount and the failure path in handleSignInResult read it.
     */
    public boolean activityLogin = false;
    /**
     * Activity from the last signIn, used by handleAccount when binding.
     */
    public Activity activity = null;
    /**
     * Used for silent sign-in, the sign-in intent and sign-out; signOut checks it for null.
     */
    public GoogleSignInClient client;

    /**
     * While false, signIn only reports failure to the activity, and the other methods return early
     * or return false.
     */
    public boolean initialized = false;
    public boolean notifyOnFail = false;


    /**
     * When not initialized, only the activity is told that login failed; there is no toast and no
     * onLoginFail, unlike the Play services failure below.
     */
    public void signIn(final Activity activity, final boolean bindFlag, final boolean notifyOnFail) {

        if (!initialized) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof QCBaseActivity) {
                        QCBaseActivity act1 = (QCBaseActivity) activity;
                        act1.onLoginFailed();
                    }
                }
            });
            return;
        }
        // Flags are stored before the availability check, so the asynchronous paths later read
        // this call's settings.
        this.activity = activity;
        this.activityLogin = bindFlag;
        this.notifyOnFail = notifyOnFail;

        boolean hasErr = false;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS, such as Play services missing or out of date, makes the
        // attempt fail.
        final int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(ActivityUtil.getAppContext());
        if (errorCode != ConnectionResult.SUCCESS) {
            if (null != activity) {
                // getErrorDialog can return null when the error has no user resolution; then no
                // dialog appears, but the failure handling below still runs.
                final Dialog dialog = googleApiAvailability.getErrorDialog(activity, errorCode, 9001, null);
                if (null != dialog) {
                    dialog.show();
                }
            }
            hasErr = true;
        }

        if (hasErr) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof QCBaseActivity) {
                        QCBaseActivity act1 = (QCBaseActivity) activity;
                        act1.onLoginFailed();
                    }
                }
            });
            ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_google_login_failed), true);
            // A bind never fires onLoginFail; a login fires it only when notifyOnFail was
            // requested.
            if (!bindFlag) {
                if (notifyOnFail) {
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
            return;
        }
        // A cached account is used directly, before Google is contacted at all.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (null != account) {
            handleAccount(account);
        } else {
            // Try silent sing in first
            Task<GoogleSignInAccount> task = client.silentSignIn();
            // A task that is already complete and successful is read at once, and a null account
            // then simply ends the attempt; any other task, including one that already failed,
            // goes to the listener, which runs once the task completes.
            if (task.isSuccessful()) {
                // There's immediate result available.
                GoogleSignInAccount acct = task.getResult();
                if (null != acct) {
                    handleAccount(acct);
                }
            } else {
                task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        try {
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            if (null != account) {
                                handleAccount(account);
                            }
                        } catch (ApiException apiException) {
                            // You can get from apiException.getStatusCode() the detailed error code
                            // e.g. GoogleSignInStatusCodes.SIGN_IN_REQUIRED means user needs to take
                            // explicit action to finish sign-in;

                            if (apiException.getStatusCode() != 4) {
                                // Printed only for codes other than 4; whatever the code, the
                                // interactive sign-in below is then started.
                                apiException.printStackTrace();
                            }
                            //  Do interactive sign-in
                            Intent signInIntent = client.getSignInIntent();
                            // The result comes back to the activity's onActivityResult and must be
                            // forwarded to onActivityResult here with request code 9001.
                            activity.startActivityForResult(signInIntent, 9001);
                        }
                    }
                });
            }
        }
    }

    /**
     * Signs out of the Google client and, unless silent, clears AccountManager's login state once
     * sign-out completes, whether it succeeded or not; without a client, the state is cleared at
     * once.
     */
    public void signOut(final boolean silent, final boolean logoutFlag) {
        if (!initialized) {
            return;
        }
        this.activityLogin = silent;
        if (null != client) {
            client.signOut()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (!silent) {
                                AccountManager.instance.clearLoginState(logoutFlag);
                            }
                        }
                    });
        } else {
            if (!silent) {
                AccountManager.instance.clearLoginState(logoutFlag);
            }
        }
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test keeps two threads that both saw null from each creating an instance.
     */
    public static GoogleLoginManager getInstance() {
        if (null == instance) {
            synchronized (GoogleLoginManager.class) {
                if (null == instance) {
                    instance = new GoogleLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only request code 9001 is handled, the code used by every dialog, resolution and sign-in
     * intent started here, so the host can forward all of its results.
     */
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (!initialized) {
            return;
        }
        if (9001 == requestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(act, task, resultCode);
        }
    }

    /**
     * Turns the result of an interactive sign-in into an account, a new attempt or a reported
     * failure, depending on the ApiException status code.
     */
    public final void handleSignInResult(Activity activity, Task<GoogleSignInAccount> completedTask, int resultCode) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (null != account) {
                handleAccount(account);
            }

        } catch (ApiException apiException) {
            // The ApiException status code indicates the detailed failure reason.
            if (GoogleSignInStatusCodes.SIGN_IN_CANCELLED != apiException.getStatusCode()) {
                // Cancellation by the user is expected, so it is not printed.
                apiException.printStackTrace();
            }
            // Result code 0 is Activity.RESULT_CANCELED; together with status 16 it only logs a
            // developer hint, and handling continues.
            if (resultCode == 0 && apiException.getStatusCode() == 16) {
                Log.e("ToDev", "Have you registered your app to Google for OAuth?");
            }

            // Status 4 starts interactive sign-in again instead of failing. A resolvable exception
            // opens its resolution; otherwise, or if that cannot start, the sign-in intent opens.
            // Both report back under 9001.
            if (apiException.getStatusCode() == 4) {
                if (apiException instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) apiException;
                    try {
                        resolvable.startResolutionForResult(activity, 9001);
                    } catch (IntentSender.SendIntentException e) {
                        activity.startActivityForResult(client.getSignInIntent(), 9001);
                    }
                } else {
                    activity.startActivityForResult(client.getSignInIntent(), 9001);
                }
                // No failure is reported for this round, because the new attempt returns through
                // onActivityResult.
                return;
            }
            // Every other status is reported by its readable name, then a toast is shown, and
            // onLoginFail fires only for logins that are not binds and have notifyOnFail set.
            HttpReporter.reportError("handleGoogleSignInResult: " + GoogleSignInStatusCodes.getStatusCodeString(apiException.getStatusCode()));
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    String languageChange = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                    if (!TextUtils.isEmpty(languageChange)) {
                        AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                    }
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_google_login_failed), true);
                }
            });
            if (!activityLogin) {
                if (notifyOnFail) {
                    CallbackRegistry.getCallback().onLoginFail();
                }
            }
        }
    }

    /**
     * Maps the Google account onto AccountInfo, with the ID token as password; getIdToken returns
     * null unless the client was configured to request an ID token. Logins pass notifyOnFail to
     * socialLogin, and binds go to bindSocial with the stored activity.
     */
    public final void handleAccount(GoogleSignInAccount googleUser) {
        AccountInfo info = new AccountInfo();
        info.password = googleUser.getIdToken();
        info.oauthId = googleUser.getId();
        info.account = googleUser.getDisplayName();
        info.email = googleUser.getEmail();
        info.loginType = AccountInfo.AccountType.Google;
        info.previousLoginType = info.loginType;
        if (!activityLogin) {
            AccountManager.instance.socialLogin(info, notifyOnFail);
        } else {
            AccountManager.instance.bindSocial(activity, info);
        }
    }

    /**
     * True only when initialized and a cached account exists that has not expired; it reads only
     * the local cache and does not contact Google.
     */
    public boolean isSignedIn() {
        if (!initialized) {
            return false;
        }
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ActivityUtil.getAppContext());
        return account != null && !account.isExpired();
    }
}
