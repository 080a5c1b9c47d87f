/*
 * Receives the lifecycle, activity result, permission, base context, back press, new intent and
 * configuration events that FkSdk relays. Each event has one method, which gets the original
 * arguments.
 */
package com.welraro.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface InActivityCallback {
    void onCreate();
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onDestroy();
    void onRestart();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onAttachBaseContext(Context base);
    void onBackPressed();
    void onNewIntent(Intent intent);
    void onConfigurationChanged(Configuration newConfig);
}
