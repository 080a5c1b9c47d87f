// Stand-in for Google Sign-In's GoogleSignInAccount: the account the user picked (id, name, id token).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;
    private final String idToken;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String id, String displayName, String email, String idToken, Set<Scope> grantedScopes) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
        this.grantedScopes = Collections.unmodifiableSet(new HashSet<>(grantedScopes));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return false;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
