// Stand-in for Login with Amazon: "not signed in" by default; authorize() ends cancelled unless an account was handed in.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String[] picked;
    private static User signedIn;
    private static String signedInToken;

    private AuthorizationManager() {
    }

    /**
     * Hands in the account the user would sign in with (null userId: the user cancels).
     * The next authorize() completes with it.
     */
    public static synchronized void setPickedAccount(String userId, String name, String token) {
        picked = userId == null ? null : new String[]{userId, name, token};
    }

    static synchronized User signedInUser() {
        return signedIn;
    }

    /** The token of the signed-in user; a result with a null token when nobody is signed in. */
    public static void getToken(Context context, Scope[] scopes, final Listener<AuthorizeResult, AuthError> listener) {
        final AuthorizeResult result;
        synchronized (AuthorizationManager.class) {
            result = new AuthorizeResult(signedInToken, signedIn);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    /** The sign-in screen: answers the RequestContext's listener with the handed-in account, else onCancel. */
    public static void authorize(AuthorizeRequest request) {
        final AuthorizeListener listener = request.requestContext.getListener();
        if (listener == null) {
            Log.w("AmazonLoginStandIn", "authorize without a registered AuthorizeListener");
            return;
        }
        final AuthorizeResult result;
        synchronized (AuthorizationManager.class) {
            if (picked == null) {
                result = null;
            } else {
                signedIn = new User(picked[0], picked[1], null, null);
                signedInToken = picked[2];
                result = new AuthorizeResult(signedInToken, signedIn);
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onCancel(new AuthCancellation("cancelled"));
                } else {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public static void signOut(Context context, final Listener<Void, AuthError> listener) {
        synchronized (AuthorizationManager.class) {
            signedIn = null;
            signedInToken = null;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(null);
            }
        });
    }
}
