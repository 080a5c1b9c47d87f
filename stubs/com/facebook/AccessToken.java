// Stand-in for the Facebook SDK's AccessToken: the signed-in user's token (none until a login completes).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {
    private static AccessToken current;
    static final List<AccessTokenTracker> trackers = new ArrayList<>();

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Changes the current token and tells every tracking AccessTokenTracker (on the main Looper). */
    public static void setCurrentAccessToken(final AccessToken token) {
        final AccessToken old;
        final List<AccessTokenTracker> toTell;
        synchronized (AccessToken.class) {
            old = current;
            current = token;
            toTell = new ArrayList<>(trackers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AccessTokenTracker tracker : toTell) {
                    tracker.onCurrentAccessTokenChanged(old, token);
                }
            }
        });
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return false;
    }
}
