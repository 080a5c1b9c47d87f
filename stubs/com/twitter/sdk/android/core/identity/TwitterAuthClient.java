// Stand-in for Twitter Kit's TwitterAuthClient: the login screen ends cancelled unless an account was handed in.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    /** Action of the Intent that would show the Twitter login screen. */
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.core.identity.AUTHORIZE";
    /** The request code of the login screen (Twitter Kit's default). */
    public static final int REQUEST_CODE = 140;

    private static String[] picked;
    private Callback<TwitterSession> pending;

    /**
     * Hands in the account the user would log in with (null userId: the user cancels): a numeric user id,
     * the screen name, and the token (the secret is left empty). A login screen that returns RESULT_OK
     * then completes with it.
     */
    public static synchronized void setPickedAccount(String userId, String name, String token) {
        picked = userId == null ? null : new String[]{userId, name, token};
    }

    /** Starts the login screen for a result; its answer comes through onActivityResult. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        String[] account;
        synchronized (TwitterAuthClient.class) {
            account = picked;
        }
        if (resultCode != Activity.RESULT_OK || account == null) {
            Log.i("TwitterLoginStandIn", "login cancelled");
            callback.failure(new TwitterException("Authorize failed."));
            return;
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(account[2], ""),
                Long.parseLong(account[0]), account[1]);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }
}
