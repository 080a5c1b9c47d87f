// Stand-in for Play Games' GamesClient: the name of the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class GamesClient {
    private final GoogleSignInAccount account;

    GamesClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<String> getCurrentAccountName() {
        return Task.forResult(account == null ? null : account.getDisplayName());
    }
}
