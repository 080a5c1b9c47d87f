// Stand-in for AIHelp's support chat: calls are accepted and logged; it never reaches AIHelp, so it never reports initialized.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;

public final class AIHelpSupport {
    private static final String TAG = "AIHelpStandIn";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        Log.i(TAG, "init appId=" + appId + " domain=" + domain + " language=" + language);
    }

    /** Kept; it is never called, since the stand-in cannot reach AIHelp to finish its init. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        Log.i(TAG, "setOnAIHelpInitializedCallback");
    }

    public static void enableLogging(boolean enable) {
        Log.i(TAG, "enableLogging " + enable);
    }

    /** Answers once: 0 unread messages. */
    public static void startUnreadMessageCountPolling(final OnMessageCountArrivedCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageCountArrived(0);
            }
        });
    }

    public static void showConversation(ConversationConfig config) {
        Log.i(TAG, "showConversation " + config.conversationIntent + " (no chat screen here)");
    }

    public static void updateUserInfo(UserConfig config) {
        Log.i(TAG, "updateUserInfo " + config);
    }

    public static void updateSDKLanguage(String language) {
        Log.i(TAG, "updateSDKLanguage " + language);
    }

    public static void resetUserInfo() {
        Log.i(TAG, "resetUserInfo");
    }

    /** Answers with an empty result: no network check was run. */
    public static void setNetworkCheckHostAddress(String host, final OnNetworkCheckResultCallback callback) {
        Log.i(TAG, "setNetworkCheckHostAddress " + host);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onNetworkCheckResult("");
            }
        });
    }

    public static void setUploadLogPath(String path) {
        Log.i(TAG, "setUploadLogPath " + path);
    }

    public static void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        Log.i(TAG, "setPushTokenAndPlatform " + platform);
    }
}
