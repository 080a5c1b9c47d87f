// Stand-in for Google Sign-In: "not signed in" by default; a sign-in ends cancelled unless an account was handed in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    static GoogleSignInAccount signedIn;
    static Set<Scope> pendingScopes = new HashSet<>();
    private static String[] picked;

    private GoogleSignIn() {
    }

    /**
     * Hands in the account the user would pick in the sign-in screen (null id: the user cancels).
     * The next interactive sign-in completes with it.
     */
    public static synchronized void setPickedAccount(String id, String displayName, String idToken) {
        picked = id == null ? null : new String[]{id, displayName, idToken};
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** The answer of the sign-in screen: the handed-in account, else SIGN_IN_CANCELLED. */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (picked == null) {
            Log.i("GoogleSignInStandIn", "sign-in cancelled (no account handed in)");
            return Task.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "cancelled"));
        }
        signedIn = new GoogleSignInAccount(picked[0], picked[1], null, picked[2], pendingScopes);
        return Task.forResult(signedIn);
    }
}
