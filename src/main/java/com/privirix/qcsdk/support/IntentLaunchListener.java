/*
 * Starts the Intent delivered by a successful Google Play Services task from the stored activity,
 * using request code 9003, so the result comes back to that activity's onActivityResult.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class IntentLaunchListener implements OnSuccessListener<Intent> {
    public final Activity activity;

    public IntentLaunchListener(GoogleGamesHelper helper, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Intent intent) {
        this.activity.startActivityForResult(intent, 9003);
    }
}
