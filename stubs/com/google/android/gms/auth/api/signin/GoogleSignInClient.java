// Stand-in for Google Sign-In's GoogleSignInClient: silent sign-in, the sign-in Intent and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** Action of the Intent that would show the account picker. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Succeeds only for an account that is signed in already; else SIGN_IN_REQUIRED. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedIn;
        if (account != null) {
            return Task.forResult(account);
        }
        return Task.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED"));
    }

    /**
     * The Intent the code starts for a result. Its answer is read by GoogleSignIn.getSignedInAccountFromIntent:
     * the account handed to GoogleSignIn.setPickedAccount, else "cancelled".
     */
    public Intent getSignInIntent() {
        GoogleSignIn.pendingScopes = options.scopes;
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Task.forResult(null);
    }
}
