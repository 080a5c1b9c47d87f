// Stand-in for Login with Amazon's User: the signed-in user's profile.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class User {
    private final String userId;
    private final String userName;
    private final String userEmail;
    private final String userPostalCode;

    User(String userId, String userName, String userEmail, String userPostalCode) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPostalCode = userPostalCode;
    }

    /** The signed-in user's profile, or an AuthError when nobody is signed in. */
    public static void fetch(Context context, final Listener<User, AuthError> listener) {
        final User user = AuthorizationManager.signedInUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    listener.onSuccess(user);
                } else {
                    listener.onError(new AuthError("not signed in"));
                }
            }
        });
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPostalCode() {
        return userPostalCode;
    }
}
