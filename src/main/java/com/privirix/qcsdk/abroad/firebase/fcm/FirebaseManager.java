/*
 * Adapts Firebase Cloud Messaging and Firebase Analytics to the IPushAdapter interface, so
 * PushDelegate can drive FCM like any other push channel. onAppCreate stores the application
 * context and the FirebaseAnalytics instance, and logEvent and sendMessage rely on that context.
 * init checks for Google Play services and, if they are present, fetches the FCM token
 * asynchronously, caches it and forwards it through ActivityUtil. Tag calls become FCM topic
 * subscriptions whose outcome reaches the callback held by PushMsgDispatcher. Many adapter methods
 * have empty bodies and do nothing on this channel. Static helpers resolve the current process
 * name and cache it in a static field.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.privirix.qcsdk.abroad.delegate.PushDelegate;
import com.privirix.qcsdk.abroad.misc.IPushAdapter;
import com.privirix.qcsdk.util.ActivityUtil;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One shared adapter instance. Token, context and analytics state live in instance fields, while
 * the process-name cache is static.
 */
public class FirebaseManager implements IPushAdapter {

    /**
     * Created when the class loads, so getInstance normally returns this object without entering
     * the synchronized block.
     */
    private static FirebaseManager instance = new FirebaseManager();
    private static final java.lang.String TAG = "FirebaseManager";

    public static FirebaseManager getInstance() {
        if (instance == null)
            synchronized (FirebaseManager.class) {
                if (instance == null)
                    instance = new FirebaseManager();

            }
        return instance;
    }

    // 当前进程名缓存
    private static String curProcessName;
    /**
     * This runtime permission exists only from Android 13 (API 33). askNotificationPermission
     * checks it on those versions only.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Stays null until the asynchronous getToken callback succeeds, so getRegistrationID can
     * return null right after init.
     */
    private String token;
    private boolean reportLog = false;
    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep an Activity alive.
     */
    private Context sContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public boolean isReportLog() {
        return reportLog;
    }

    @Override
    public void setReportLog(boolean reportLog) {
        this.reportLog = reportLog;
    }

    public void register() {
        PushDelegate.getInstance().register(this);
    }

    @Override
    public void onAppCreate(Context context) {
        sContext = context.getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    @Override
    public void init(Context context) {
        // Without Google Play services no token is requested, and token stays null.
        if (isGoolgePlayServiceAvailable(context)) {
            tryGetTokenAndReport(context);
        }
    }

    /**
     * Topic results below are delivered through PushMsgDispatcher.getSDKPushMessageCallback(), so
     * a callback should be installed before tags are set or deleted.
     */
    public void setPushMessageCallback(IPushMessageCallback callback) {
        PushMsgDispatcher.init(callback);
    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void setMobileNumber(String mobile) {

    }

    @Override
    public String getPushChannelName() {
        return "FCM";
    }

    @Override
    public String getRegistrationID() {
        return token;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public void setAlias(String s) {

    }

    @Override
    public void getAlias() {

    }

    @Override
    public void deleteAlias() {

    }

    @Override
    public void setChannel(String s) {

    }

    @Override
    public void setTags(String tag) {
        // Each tag maps to one FCM topic. The result arrives later through the dispatcher
        // callback, not as a return value.
        subscribeToTopic(tag);
    }

    @Override
    public void deleteTags(String tag) {
        unsubscribeFromTopic(tag);
    }

    @Override
    public void getAllTags() {

    }

    @Override
    public void clearAllNotifications() {

    }

    @Override
    public void clearLocalNotifications() {

    }

    @Override
    public void setLatestNotificationNumber(int i) {

    }

    @Override
    public void addTags(String s) {

    }

    @Override
    public void cleanTags() {

    }

    @Override
    public void requestRequiredPermission(Activity activity) {
        askNotificationPermission(activity);
    }

    @Override
    public void requestPermission(Activity activity) {

    }

    @Override
    public void logEvent(String jsonData) {
        try {
            // Created lazily if logEvent runs before onAppCreate. It still needs sContext, which
            // only onAppCreate sets.
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(sContext);
            }

            // Expects input such as {"notification_id":"42","notification_key":"open"}, which logs
            // the event "open" with notification_id "42" as its only parameter. A missing key
            // throws JSONException, which is caught and printed, so no event is logged.
            JSONObject jsonObject = new JSONObject(jsonData);
            String notificationId = jsonObject.getString("notification_id");
            String type = jsonObject.getString("notification_key");

            Bundle bundle = new Bundle();
            bundle.putString("notification_id", notificationId);
            mFirebaseAnalytics.logEvent(type, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isGoolgePlayServiceAvailable(Context context) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(context);
        // Only SUCCESS counts. Any other result, such as services missing, outdated or disabled,
        // returns false.
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            Log.i(TAG, "device is not support google play service");
            return false;
        }
    }

    private void askNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission is granted but notifications are switched off in system settings. A
            // permission request cannot change that, so the app's details settings page is opened
            // instead.
            if (ContextCompat.checkSelfPermission(activity, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                    && !((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
                Log.w(TAG, "request POST_NOTIFICATIONS，need go to settings and turn on app notification switch");
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                activity.startActivity(intent);
                return;
            }
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(POST_NOTIFICATIONS);
            }
            // The list holds at most one entry, so an empty list means the permission is already
            // granted.
            if (permissions.size() == 0) {
                Log.d(TAG, " haved POST_NOTIFICATIONS Permission");
                return;
            } else {
                // When no rationale is due, the system dialog is shown. When a rationale is due,
                // the user is sent to the settings page instead of being asked again. Request code
                // 1032 is what the activity's onRequestPermissionsResult receives.
                if (!activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                    activity.requestPermissions(permissions.toArray(new String[0]), 1032);// 发起授权
                } else {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    activity.startActivity(intent);
                }
            }
        } else {
            Log.d(TAG, " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT + " < 33, not need to request POST_NOTIFICATIONS");
        }
    }

    public void tryGetTokenAndReport(Context context) {
        // Returns at once. The listener runs later on the main thread, and only a successful task
        // updates the cached token.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task == null) {
                            Log.e(TAG, "getToken task null");
                            return;
                        }

                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d(TAG, "token:" + token);
                        // This is the only path that sets token: the value is cached and then
                        // forwarded for upload.
                        sendRegistrationToServer(token);
                    }
                });
    }

    public void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task == null) {
                            Log.e(TAG, "subscribeToTopic task null");
                            // Every outcome reports the topic together with true or false, so the
                            // callback can match the result to its request.
                            PushMsgDispatcher.getSDKPushMessageCallback().setTagResult(topic,false);
                            return;
                        }
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                            PushMsgDispatcher.getSDKPushMessageCallback().setTagResult(topic,false);
                        }else{
                            PushMsgDispatcher.getSDKPushMessageCallback().setTagResult(topic,true);
                        }
                        Log.i(TAG, msg);
                    }
                });
    }

    public void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task == null) {
                            Log.e(TAG, "unsubscribeFromTopic task null");
                            // Mirrors subscribeToTopic but reports through deleteTagResult.
                            PushMsgDispatcher.getSDKPushMessageCallback().deleteTagResult(topic,false);
                            return;
                        }
                        String msg = "unsubscribe";
                        if (!task.isSuccessful()) {
                            msg = "unsubscribe failed";
                            PushMsgDispatcher.getSDKPushMessageCallback().deleteTagResult(topic,false);
                        }else{
                            PushMsgDispatcher.getSDKPushMessageCallback().deleteTagResult(topic,true);
                        }
                        Log.i(TAG, msg);
                    }
                });
    }

    public void sendMessage(Map<String, String> data) {
        // Reads the sender id from the "gcm_defaultSenderId" resource, defaulting to "". An empty
        // id means nothing is sent. Because sContext is dereferenced, onAppCreate has to run
        // first.
        String googleProductId = ActivityUtil.getString(sContext.getApplicationContext(), "gcm_defaultSenderId", "");
        if (TextUtils.isEmpty(googleProductId)) {
            return;
        }
        // The current time in milliseconds, written as a decimal string, becomes the message id.
        // The message is addressed to "<senderId>@fcm.googleapis.com".
        long id = System.currentTimeMillis();
        RemoteMessage.Builder remoteMsgBuilder = new RemoteMessage.Builder(googleProductId + "@fcm.googleapis.com")
                .setMessageId("" + id).setData(data);
        RemoteMessage msg = remoteMsgBuilder.build();
        FirebaseMessaging.getInstance().send(msg);
    }

    public void sendRegistrationToServer(String token) {
        // The token is cached for getRegistrationID before being handed to ActivityUtil.
        this.token = token;
        ActivityUtil.sendRegistrationToServer(token);
    }

    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {

        // 优化效率，第一次多尝试几种方式，后面只取第一次的结果
        if (!TextUtils.isEmpty(curProcessName)) {
            // Only a non-empty name short-circuits. An earlier empty or null result makes the next
            // call try every source again.
            return curProcessName;
        }

        try {
            // Application.getProcessName is public API from Android 9 (API 28), so it is tried
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                curProcessName = Application.getProcessName();
                if (!TextUtils.isEmpty(curProcessName)) {
                    return curProcessName;
                }
            }
            // Reflection on the hidden ActivityThread.currentProcessName. Any failure is swallowed
            // so the /proc fallback still runs.
            try {
                // 反射 ActivityThread.currentProcessName 取值
                Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                @SuppressLint("DiscouragedPrivateApi")
                Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                methodCurrentProcessName.setAccessible(true);

                Object object = methodCurrentProcessName.invoke(null);

                if (object instanceof String) {
                    curProcessName = (String) object;
                    if (!TextUtils.isEmpty(curProcessName)) {
                        return curProcessName;
                    }
                }
            } catch (Throwable ignore) {

            }

            // Last resort. It yields "" on failure, which the cache check above treats as not yet
            // resolved.
            curProcessName = getCurProcessNameByCmd();

        } catch (Throwable e) {
            // Reached only on unexpected errors. curProcessName then keeps whatever an earlier
            // step assigned, possibly null.
            Log.w(TAG, "#unexcepted - getCurProcessName failed:" + e.getMessage());
        }

        Log.d(TAG, "curProcessName:" + curProcessName);
        return curProcessName;
    }


    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurProcessNameByCmd() {
        FileInputStream cmdlineStream = null;
        try {
            // /proc/self/cmdline holds the process arguments separated by NUL bytes. The first
            // argument is the process name, e.g. "com.example.app:push".
            cmdlineStream = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int length = 0;
            int c;
            // 读到第一个 0 字节为止，最多 256 字节
            while ((c = cmdlineStream.read()) > 0 && length < buffer.length) {
                buffer[length++] = (byte) c;
            }
            // read() returns -1 at end of file, so the loop stops at either NUL or EOF. Names
            // longer than 256 bytes are cut, and an empty file or a leading NUL gives "".
            if (length > 0) {
                return new String(buffer, 0, length, "UTF-8");
            }
        } catch (Throwable ignore) {
        } finally {
            // The stream is closed on every path, including after a read error, and close failures
            // are ignored.
            if (null != cmdlineStream) {
                try {
                    cmdlineStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return "";
    }


}
