// Stand-in for Play Games' AchievementsClient: calls are logged; there is no Play Games screen.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    AchievementsClient() {
    }

    public void unlock(String id) {
        Log.i("PlayGamesStandIn", "unlock " + id);
    }

    public void reveal(String id) {
        Log.i("PlayGamesStandIn", "reveal " + id);
    }

    public void increment(String id, int numSteps) {
        Log.i("PlayGamesStandIn", "increment " + id + " by " + numSteps);
    }

    /** The Intent of the achievements screen. */
    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
