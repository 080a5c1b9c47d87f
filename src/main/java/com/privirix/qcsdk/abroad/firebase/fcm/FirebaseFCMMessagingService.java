/*
 * Receives push messages and turns them into app callbacks and system notifications. handleIntent
 * first saves the incoming intent's extras in the bundle field and then lets the base class
 * dispatch. onMessageReceived passes any data payload to PushMsgDispatcher. For a notification
 * payload it derives a numeric id, downloads an image on a worker thread if there is one, and then
 * calls sendNotification. sendNotification picks a channel, a small icon and a target activity
 * from the manifest, resources and package manager, and attaches the saved extras to both the tap
 * intent and a delete broadcast. Token changes and deleted-message events are forwarded to
 * FirebaseManager.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privirix.qcsdk.util.ActivityUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Adler32;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the bundle field, the helpers take their context and metadata as arguments, so
 * getOrCreateChannel and getNofiticationID are public static and work without an instance.
 */
public class FirebaseFCMMessagingService extends FirebaseMessagingService {
    /**
     * Fixed request code for the tap PendingIntent. For the same target activity, each new tap
     * intent matches the earlier one, so FLAG_UPDATE_CURRENT replaces its extras instead of
     * creating a separate PendingIntent.
     */
    private static final int REQUEST_CODE_MSG_SEND = 10028;
    private static final String TAG = "FirebaseFCMMegService";
    private static final String FCM_FALLBACK_NOTIFICATION_CHANNEL_NAME_NO_RESOURCE = "Misc";

    /**
     * Action set on the broadcast that FCMNotificationBroadcastReceiver gets when the user
     * dismisses a notification.
     */
    public static final String SEND_DELETE_SUCCESS = "com.privirix.qcsdk.abroad.firebase.fcm.FCMNotificationBroadcastReceiver.SEND_DELETE_SUCCESS";
    private static String messageId;
    /**
     * Extras of the last intent passed to handleIntent. sendNotification copies them into both the
     * tap intent and the delete intent, and only logs an error when they are null.
     */
    Bundle bundle;//存放拉起app的putExtra数据

    public FirebaseFCMMessagingService() {

    }

    /**
     * The two payload kinds are handled independently. A message carrying both has its data
     * dispatched and also gets a notification posted.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived is called:" + remoteMessage);
        Log.d(TAG, "onMessageReceived From: " + remoteMessage.getFrom());
        Log.d(TAG, "onMessageReceived MessageId: " + remoteMessage.getMessageId());

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived Message data payload: " + remoteMessage.getData());
            // This local bundle is separate from the field. Data payload values are all strings,
            // so each entry is copied with putString.
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            handleMessage(bundle);
        } else {
            Log.w(TAG, "onMessageReceived data is null");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "onMessageReceived Message Notification ChannelId: " + remoteMessage.getNotification().getChannelId());
            Log.d(TAG, "onMessageReceived Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "onMessageReceived Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "onMessageReceived Message Notification ClickAction: " + remoteMessage.getNotification().getClickAction());
            Log.d(TAG, "onMessageReceived Message Notification Icon: " + remoteMessage.getNotification().getIcon());
            // A message without an id falls back to notification id 0, so such notifications
            // replace one another.
            final int nofiticationID = getNofiticationID(remoteMessage.getMessageId(), 0);
            // The download is blocking network work, so it runs on a new thread and the
            // notification is posted back on the UI thread. A failed download gives null, and the
            // notification is then posted without a picture.
            if (remoteMessage.getNotification().getImageUrl() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getImageUrl().toString())) {
                Log.d(TAG, "onMessageReceived Message Notification ImageUrl: " + remoteMessage.getNotification().getImageUrl().toString());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bigPicture = loadBigPictureResource(remoteMessage.getNotification().getImageUrl().toString());
                        ActivityUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                sendNotification(getApplicationContext(), remoteMessage.getNotification().getChannelId(), nofiticationID, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bigPicture);
                            }
                        });
                    }
                }).start();
            } else {
                Log.d(TAG, "onMessageReceived Message Notification ImageUrl: null");
                // Without an image, the notification is posted synchronously on the calling
                // thread.
                sendNotification(getApplicationContext(), remoteMessage.getNotification().getChannelId(), nofiticationID, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null);
            }

            // Reported as a JSON string with the message id and a fixed received key. For an image
            // notification this runs before the download has finished.
            if (FirebaseManager.getInstance().isReportLog()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("notification_id", remoteMessage.getMessageId());
                    jsonObject.put("notification_key", "notification_received");
                    FirebaseManager.getInstance().logEvent(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Each new registration token is forwarded to FirebaseManager for server registration.
     */
    @Override
    public void onNewToken(String s) {
        Log.i(TAG, "onNewToken:" + s);
        FirebaseManager.getInstance().sendRegistrationToServer(s);
    }

    /**
     * The extras are stored before super.handleIntent, which dispatches to the message callbacks,
     * so sendNotification already sees them. The loop afterwards only logs each key and value.
     */
    @Override
    public void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent");
        bundle = intent.getExtras();
        super.handleIntent(intent);
        Log.i(TAG, "handleIntent getAction:" + intent.getAction());
        Log.i(TAG, "handleIntent getData:" + intent.getData());
        Log.i(TAG, "handleIntent getDataString:" + intent.getDataString());

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.d(TAG, "onMessageReceived FCM Key: " + key + " Value: " + value);
            }
        }
    }

    /**
     * Hands the data payload to the callback registered with PushMsgDispatcher.
     */
    private void handleMessage(Bundle data) {
        PushMsgDispatcher.getSDKPushMessageCallback().handleMessage(data);
    }

    /**
     * FCM_Notification Description : Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(Context context, String channelId, int notificationId, String title, String body, Bitmap logoBitmap) {
        // Any exception, including a missing target activity class, is caught and printed, and
        // then no notification is posted.
        try {
            Bundle manifestMetadata = getManifestMetadata(context.getPackageManager(), context.getPackageName());
            // getOrCreateChannel returns null when the app targets, or the device runs, below API
            // 26. The fixed fallback id is then passed to the builder, where channels do not
            // apply.
            final String defaultNotificationChannelId = getOrCreateChannel(context, channelId, manifestMetadata);
            final String notificationChannelId = TextUtils.isEmpty(defaultNotificationChannelId) ? "fcm_fallback_notification_channel" : defaultNotificationChannelId;

            //启动app的类名
            String launcherActivityName = getLauncherActivityName(context.getApplicationContext());
            // The target activity comes from the notification_jump_to_activity string, looked up
            // through ActivityUtil with the launcher activity name as the default.
            String jumpActivity = ActivityUtil.getString(context.getApplicationContext(), "notification_jump_to_activity", launcherActivityName);
            Class<?> cls = Class.forName(jumpActivity);
            Intent intent = new Intent(this, cls);// 待优化 拉起哪个页面
            // If the target activity is already in the task, the activities above it are cleared
            // so it comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            } else {
                Log.e(TAG, "sendNotification putExtras bundle null ");
            }
            Intent broadcastIntent = new Intent(context, FCMNotificationBroadcastReceiver.class);
            broadcastIntent.setAction(SEND_DELETE_SUCCESS);
            if (bundle != null) {
                broadcastIntent.putExtras(bundle);
            }

            // getPendingIntentFlags turns the flags into FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(this, REQUEST_CODE_MSG_SEND,
                    intent, getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // A random request code gives each notification its own delete PendingIntent, so
            // dismissing one sends the extras it was built with.
            PendingIntent deleteIntent = PendingIntent.getBroadcast(this, UUID.randomUUID().hashCode(),
                    broadcastIntent, getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            // Looks for a resource named default_notification_small_icon before falling back to
            // the manifest icon and the app icon inside getSmallIcon.
            int smallIconVal = getSmallIcon(context.getPackageManager(), context.getResources(), context.getPackageName(), "default_notification_small_icon", manifestMetadata);
            Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(smallIconVal)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(notificationSoundUri)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent);
            // With a bitmap, the same image serves as the large icon and as the expanded
            // big-picture style.
            if (logoBitmap != null) {
                builder.setLargeIcon(logoBitmap);

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(logoBitmap);
                builder.setStyle(bigPictureStyle);
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with an id that is already shown replaces that notification.
            notificationManager.notify(notificationId, builder.build());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tries, in order, a drawable and then a mipmap with the given name, the manifest default
     * notification icon, the application icon, and finally the platform default app icon. Each
     * candidate must be nonzero and pass isValidIcon.
     */
    private static int getSmallIcon(PackageManager pm, Resources resources, String packageName, String smallIconResourceName, Bundle metaData) {
        if (!TextUtils.isEmpty(smallIconResourceName)) {
            int resId = resources.getIdentifier(smallIconResourceName, "drawable", packageName);
            if (resId != 0 && isValidIcon(resources, resId)) {
                return resId;
            }

            resId = resources.getIdentifier(smallIconResourceName, "mipmap", packageName);
            if (resId != 0 && isValidIcon(resources, resId)) {
                return resId;
            }

            Log.w(TAG, "Icon resource " + smallIconResourceName + " not found. Notification will use default icon.");
        }

        // metaData is Bundle.EMPTY when the manifest has none, so getInt returns 0 and the
        // application icon is tried next.
        int defaultSmallIcon = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
        if (defaultSmallIcon == 0 || !isValidIcon(resources, defaultSmallIcon)) {
            try {
                defaultSmallIcon = pm.getApplicationInfo(packageName, 0).icon;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "Couldn't get own application info: " + e);
            }
        }

        // The application icon from the step above is checked again, so an invalid one on API 26
        // ends at the platform icon.
        if (defaultSmallIcon != 0 && isValidIcon(resources, defaultSmallIcon)) {
            return defaultSmallIcon;
        }

        return android.R.drawable.sym_def_app_icon;
    }

    /**
     * Only API 26 rejects anything. There the drawable is loaded, and adaptive icons or missing
     * resources count as invalid; every other SDK level accepts the id unchecked.
     */
    private static boolean isValidIcon(Resources resources, int resourceId) {
        if (Build.VERSION.SDK_INT != 26) {
            return true;
        } else {
            try {
                Drawable drawable = resources.getDrawable(resourceId, (Resources.Theme) null);
                if (drawable instanceof AdaptiveIconDrawable) {
                    Log.e(TAG, "Adaptive icons cannot be used in notifications. Ignoring icon id: " + resourceId);
                    return false;
                } else {
                    return true;
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Couldn't find resource " + resourceId + ", treating it as an invalid icon");
                return false;
            }
        }
    }

    /**
     * Returns the application's manifest meta-data, or Bundle.EMPTY when it is absent or the
     * package lookup fails, so callers never get null.
     */
    private static Bundle getManifestMetadata(PackageManager pm, String packageName) {
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                return applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Couldn't get own application info: " + e);
        }

        return Bundle.EMPTY;
    }

    /**
     * Resolves the channel in this order: the requested id if that channel exists, then the
     * manifest default channel id if that channel exists, and otherwise the fallback channel,
     * created on first use with default importance. Returns null when the app targets or runs
     * below API 26, or when the package lookup fails.
     */
    public static String getOrCreateChannel(Context context, String channelId, Bundle metaData) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo.targetSdkVersion >= 26 && Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);

                if (!TextUtils.isEmpty(channelId)) {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                    if (notificationChannel != null) {
                        return channelId;
                    }

                    Log.w(TAG, "Notification Channel requested (" + channelId + ") has not been created by the app. Manifest configuration, or default, value will be used.");
                }

                String defaultChannelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
                if (TextUtils.isEmpty(defaultChannelId)) {
                    Log.w(TAG, "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.");
                } else {
                    if (notificationManager.getNotificationChannel(defaultChannelId) != null) {
                        return defaultChannelId;
                    }

                    Log.w(TAG, "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.");
                }

                if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                    // The channel name comes from the fcm_fallback_notification_channel_label
                    // string resource when the app defines one, and is Misc otherwise.
                    int fallbackChannelName = context.getResources().getIdentifier("fcm_fallback_notification_channel_label", "string", context.getPackageName());
                    String channelName;
                    if (fallbackChannelName == 0) {
                        Log.e(TAG, "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.");
                        channelName = "Misc";
                    } else {
                        channelName = context.getString(fallbackChannelName);
                    }

                    notificationManager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT));
                }

                return "fcm_fallback_notification_channel";
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the application icon id, or 0 if the lookup throws.
     */
    private int getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Resolves a MAIN/LAUNCHER intent limited to this package, first with MATCH_DEFAULT_ONLY and
     * then with no flags. If neither resolves, it returns the first queryIntentActivities entry
     * from this package. Returns null when nothing matches or any call throws.
     */
    private static String resolveActivity(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setPackage(context.getPackageName());
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ResolveInfo ri = pm.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri == null) {
                ri = pm.resolveActivity(launchIntent, 0);
            }

            if (ri != null) {
                return ri.activityInfo.name;
            } else {
                List<ResolveInfo> list = pm.queryIntentActivities(launchIntent, 0);
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        Log.i(TAG, "package activity name = " + resolveInfo.activityInfo.packageName + "    " + resolveInfo.activityInfo.name);
                        if (context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                            return resolveInfo.activityInfo.name;
                        }
                    }
                }

                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefers the component of the package manager's launch intent. A missing intent or component,
     * or any exception, falls back to resolveActivity.
     */
    private static String getLauncherActivityName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (intent == null || intent.getComponent() == null) {
                return resolveActivity(context);
            } else {
                ComponentName cn = intent.getComponent();
                String className = cn.getClassName();
                return className;
            }
        } catch (Exception e) {
            return resolveActivity(context);
        }
    }

    /**
     * Maps a message id to a notification id. An empty id gives defaultNotifID, and a decimal int
     * string is used as is, so "42" gives 42. Anything else is hashed with Adler32, such as an id
     * with letters or colons, or a number too large for int.
     */
    public static int getNofiticationID(String msgIdStr, int defaultNotifID) {
        if (TextUtils.isEmpty(msgIdStr)) {
            Log.d(TAG, "action:getNotificationID - empty messageId");
            return defaultNotifID;
        }

        int notifyRand = -1;
        String msgId = msgIdStr;

        try {
            // 检查是否是纯数字的msgId
            notifyRand = Integer.valueOf(msgId);
        } catch (Exception e) {
            Log.w(TAG, "Ths msgId is not a integer");
            //转为adler32
            Adler32 ca32 = new Adler32();
            ca32.update(msgId.getBytes());
            // Adler32 gives an unsigned 32-bit value in a long, so the int cast can turn it
            // negative. For example, 2147483649 casts to -2147483647, which the next step flips to
            // 2147483647.
            notifyRand = (int) ca32.getValue();
            //考虑转换和规则使用是否可能会出现负数的情况
            if (notifyRand < 0) {
                notifyRand = Math.abs(notifyRand);
            }
        }

        return notifyRand;
    }

    /**
     * When the server has dropped pending messages, the token is fetched again and reported
     * through FirebaseManager.
     */
    @Override
    public void onDeletedMessages() {
        Log.d(TAG, "onDeletedMessages is called");
        super.onDeletedMessages();
        FirebaseManager.getInstance().tryGetTokenAndReport(getApplicationContext());
    }

    /**
     * Upstream send confirmations are only logged before deferring to the base class.
     */
    @Override
    public void onMessageSent(String s) {
        Log.d(TAG, "onMessageSent is called msgId:" + s);
        super.onMessageSent(s);
    }

    /**
     * Logs the error and defers to the base class; nothing is retried here.
     */
    @Override
    public void onSendError(String s, Exception e) {
        Log.d(TAG, "onSendError is called:" + e);
        super.onSendError(s, e);
    }

    //------------------------------- 加载图片
    private Bitmap loadBigPictureResource(String imageUrl) {
        // Returns the decoded bitmap, or null on any exception or when the stream cannot be
        // decoded. The finally block closes the stream and disconnects on both paths, including
        // the early return.
        Bitmap b = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            // The connect and read steps each time out after 10 seconds, which bounds how long the
            // worker thread waits before the notification is posted without a picture.
            conn.setReadTimeout(10000);//毫秒
            conn.setConnectTimeout(10000);//毫秒
            conn.setRequestMethod("GET");//请求方法
            conn.setDoInput(true);
            conn.connect();
            //连接后获取输入流
            Log.d(TAG, "imageUrl response is:" + conn.getResponseCode());
            is = conn.getInputStream();
            b = BitmapFactory.decodeStream(new BufferedInputStream(is));
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    /**
     * Adds FLAG_IMMUTABLE to the given flags, which the platform requires for PendingIntents when
     * targeting API 31 and above. For example, FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT |
     * FLAG_IMMUTABLE.
     */
    private static int getPendingIntentFlags(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }
}
