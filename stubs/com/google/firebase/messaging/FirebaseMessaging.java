// Stand-in for Firebase Messaging: no FCM connection here, so there is no token and topic calls fail; sends are logged.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessagingStandIn";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i(TAG, "subscribeToTopic " + topic);
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Log.i(TAG, "unsubscribeFromTopic " + topic);
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public void send(RemoteMessage message) {
        Log.i(TAG, "send to " + message.getTo() + " id " + message.getMessageId() + " (not delivered)");
    }
}
