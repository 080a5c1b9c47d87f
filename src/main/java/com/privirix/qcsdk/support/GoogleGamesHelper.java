/*
 * Holds one shared instance with slots for the Play Games achievements, leaderboards and games
 * clients, all starting null. isSignedIn reports whether games calls can be made. It needs both
 * the SDK's own Google login state and a last signed-in account that holds the games-lite scope.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.privirix.qcsdk.util.ActivityUtil;

public final class GoogleGamesHelper {
    public static GoogleGamesHelper instance = new GoogleGamesHelper();
    public AchievementsClient achievementsClient = null;
    public LeaderboardsClient leaderboardsClient = null;
    public GamesClient gamesClient = null;

    public boolean isSignedIn() {
        if (!GoogleLoginManager.getInstance().isSignedIn()) {
            Log.d("GGame", "Google account not login");
            return false;
        }
        // Reads the most recent Google account through the app context, so no Activity is needed;
        // this runs only after the GoogleLoginManager check passes.
        GoogleSignInAccount accountLast = GoogleSignIn.getLastSignedInAccount(ActivityUtil.getAppContext());
        return GoogleSignIn.hasPermissions(accountLast, Games.SCOPE_GAMES_LITE);
    }

}
