/*
 * Handles the broadcast for a dismissed push notification. Every received action is logged, but
 * only the delete action is processed. For that action each extra is logged, and a
 * google.message_id extra can be reported as a notification_dismissed event through
 * FirebaseManager when report logging is on. After that, the extras are always passed to the SDK's
 * push-message callback.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FirebaseFCMReceiver", "intent getAction:" + intent.getAction());

        // The action is compared against the constant, so a null action does not throw and is
        // ignored.
        if("com.privirix.qcsdk.abroad.firebase.fcm.FCMNotificationBroadcastReceiver.SEND_DELETE_SUCCESS".equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    Object value = intent.getExtras().get(key);
                    Log.d("FirebaseFCMReceiver", "FCM Key: " + key + " Value: " + value);
                    if (key.equals("google.message_id")) {
                        if(FirebaseManager.getInstance().isReportLog()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // For an id such as abc the event is
                                // {"notification_id":"abc","notification_key":"notification_dismissed"},
                                // sent as a string.
                                jsonObject.put("notification_id", (String) value);
                                jsonObject.put("notification_key", "notification_dismissed");
                                FirebaseManager.getInstance().logEvent(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // This runs even when there are no extras, so the callback can receive null.
            PushMsgDispatcher.getSDKPushMessageCallback().onNotifyMessageDismiss(intent.getExtras());
        }
    }
}
