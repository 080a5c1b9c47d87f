/*
 * Drives Amazon sign-in and sign-out through a lazily created shared instance. signIn first asks
 * AuthorizationManager.getToken for the profile and postal-code scopes; a usable token goes to
 * notifyAmazonProfile, while a missing token or an error falls back to an interactive authorize
 * request built on requestContext. notifyAmazonProfile builds an AccountInfo and either logs in
 * socially or binds to the current account, depending on the flag stored by signIn. signIn,
 * signOut and onResume do nothing until initialized is true.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

/**
 * 亚马逊
 */
public class AmazonLoginManager {

    /**
     * Log tag shared with AmazonAuthListener and AmazonSignOutListener.
     */
    public static final String TAG = "com.privirix.qcsdk.obf.u";

    /**
     * Shared instance, created by getInstance on first call.
     */
    public static AmazonLoginManager instance;
    /**
     * Needed for the interactive fallback in signIn; when it is null there, signIn only logs an
     * error and the attempt ends with no toast or callback.
     */
    public RequestContext requestContext;
    /**
     * Activity from the last signIn, used by notifyAmazonProfile when binding.
     */
    public Activity activity;//amazon
    /**
     * True when the last signIn was a bind; it makes notifyAmazonProfile call bindSocial instead
     * of socialLogin, and signOut resets it to false.
     */
    public boolean activityLogin = false;
    /**
     * While false, signIn, signOut and onResume return at once without any toast or callback.
     */
    public boolean initialized = false;
    /**
     * Read by AmazonAuthListener and notifyAmazonProfile to decide whether failures reach the
     * app's onLoginFail callback.
     */
    public boolean notifyOnFail = false;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test keeps two threads that both saw null from each creating an instance.
     */
    public static AmazonLoginManager getInstance() {
        if (null == instance) {
            synchronized (AmazonLoginManager.class) {
                if (null == instance) {
                    instance = new AmazonLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The three arguments are stored on the shared instance before any async work, so callbacks
     * that run later read the settings of the most recent call.
     */
    public void signIn(final Activity act, final boolean bindFlag, final boolean notifyOnFail) {

        if (!initialized) {
            return;
        }

        this.activity = act;
        this.activityLogin = bindFlag;
        this.notifyOnFail = notifyOnFail;

        try {
            Scope[] scopes = new Scope[]{ProfileScope.profile(),
                    ProfileScope.postalCode()};
            AuthorizationManager.getToken(act.getApplicationContext(), scopes, new Listener<AuthorizeResult, AuthError>() {
                @Override
                public void onSuccess(AuthorizeResult authorizeResult) {
                    Log.i(TAG, " signIn AuthorizeResult");
                    // A null result or token is treated as having no token yet and leads to the
                    // interactive authorize request rather than a failure.
                    if (null != authorizeResult && authorizeResult.getAccessToken() != null) {
                        if (authorizeResult.getUser() == null) {
                            User.fetch(act.getApplicationContext(), new UserFetchCallback(AmazonLoginManager.this, authorizeResult.getAccessToken()));
                        } else {
                            notifyAmazonProfile(AmazonLoginManager.this, authorizeResult.getAccessToken(), authorizeResult.getUser());
                        }
                    } else {
                        Log.i(TAG, " signIn AuthorizeResult authorize");
                        if (requestContext != null) {
                            AuthorizationManager.authorize(new AuthorizeRequest
                                    .Builder(requestContext)
                                    .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                                    .build());
                        } else {
                            Log.e(TAG, "AuthError: init first");
                        }
                    }
                }

                @Override
                public void onError(AuthError authError) {

                    Log.e(TAG, "signIn AuthError: " + authError.toString());
                    // An error from getToken takes the same interactive fallback as a missing
                    // token instead of reporting a failure.
                    if (requestContext != null) {
                        AuthorizationManager.authorize(new AuthorizeRequest
                                .Builder(requestContext)
                                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                                .build());
                    } else {
                        Log.e(TAG, "AuthError: init first");
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the request is only printed; no toast or failure
            // callback follows.
            e.printStackTrace();
        }
    }

    /**
     * Clears the bind flag, then signs out of Amazon; the listener is built as not silent, so
     * AccountManager clears its login state on either outcome, passing logoutFlag through.
     */
    public void signOut(Context act, boolean logoutFlag) {
        if (!initialized) {
            return;
        }
        if (initialized) {
            this.activityLogin = false;
            AuthorizationManager.signOut(act, new AmazonSignOutListener(AmazonLoginManager.this, false, logoutFlag));
        }
    }

    /**
     * Forwards the host activity's resume to requestContext when one exists.
     */
    public void onResume() {
        if (!initialized) {
            return;
        }
        if (requestContext != null) {
            requestContext.onResume();
        }
    }

    /**
     * Maps the Amazon user onto AccountInfo: the access token goes into password, the user id into
     * oauthId, the name into account, and both loginType and previousLoginType become Amazon. The
     * postal code is read only for the debug log.
     */
    public static void notifyAmazonProfile(AmazonLoginManager manager, String accessToken, User amazonUser) {
        AccountInfo info = new AccountInfo();
        info.password = accessToken;
        info.oauthId = amazonUser.getUserId();
        info.account = amazonUser.getUserName();
        info.email = amazonUser.getUserEmail();
        info.loginType = AccountInfo.AccountType.Amazon;
        info.previousLoginType = info.loginType;
        final String postalCode = amazonUser.getUserPostalCode();

        String response = String.format("Welcome, %s!\n", info.account) + String.format("Your email is %s\n", info.email)
                + String.format("Your user_id is %s\n", info.oauthId)
                + String.format("Your zipCode is %s\n", postalCode);
        Log.d(TAG, "Profile Response: " + response);


        // With activityLogin false it logs in and passes notifyOnFail along; with it true it binds
        // to the activity saved by the last signIn.
        if (!manager.activityLogin) {
            AccountManager.instance.socialLogin(info, manager.notifyOnFail);
        } else {
            AccountManager.instance.bindSocial(manager.activity, info);
        }
    }


}
