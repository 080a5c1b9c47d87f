/*
 * Base for notification grouping strategies. It holds the Context and declares the hooks
 * NotificationManagerHelper calls for the id, click intent, title, content, post-build decoration
 * and action handling. It also gives subclasses shared helpers: getNotifyContent picks a message's
 * body text, getAppLabel resolves the app name, and buildSessionExtra turns messages into a JSON
 * array string of their identifiers.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qiyukf.nimlib.SdkCore;
import com.qiyukf.nimlib.log.SdkLog;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.util.CollectionUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NotificationStyle {

    protected Context context;

    public NotificationStyle(Context context) {
        this.context = context;
    }

    // 通知栏内容
    protected static CharSequence getNotifyContent(IMMessageImpl event, String name) {
        if (!TextUtils.isEmpty(event.getPushContent())) {
            // 设置过pushContent，以pushContent为准，但群消息特殊处理，自动在前面拼昵称
            if (event.getSessionType() == SessionTypeEnum.Team || event.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                if (event.getConfig().enablePushNick) {
                    return name + ": " + event.getPushContent();
                } else {
                    return event.getPushContent();
                }
            } else {
                return event.getPushContent();
            }
        }

        MessageNotifierCustomization customization = SdkCore.getOptions().messageNotifierCustomization;
        if (customization != null) {
            CharSequence ret;
            if (customization instanceof MessageNotifierCustomizationCompat) {
                ret = ((MessageNotifierCustomizationCompat)customization).makeNotifyContentChars(name, event);
            } else {
                ret = customization.makeNotifyContent(name, event);
            }
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        }

        // 根据消息类型，返回相应的推送等内容
        if (event.getMsgType() == MsgTypeEnum.text || !TextUtils.isEmpty(event.getContent())) {
            if (event.getSessionType() == SessionTypeEnum.Team || event.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                return name + ": " + event.getContent();
            } else {
                return event.getContent();
            }
        } else {
            switch (event.getMsgType()) {
                case image: {
                    return String.format(SdkCore.getStrings().status_bar_image_message, name);
                }
                case audio: {
                    return String.format(SdkCore.getStrings().status_bar_audio_message, name);
                }
                case video: {
                    return String.format(SdkCore.getStrings().status_bar_video_message, name);
                }
                case file: {
                    return String.format(SdkCore.getStrings().status_bar_file_message, name);
                }
                case location: {
                    return String.format(SdkCore.getStrings().status_bar_location_message, name);
                }
                case notification: {
                    return String.format(SdkCore.getStrings().status_bar_notification_message, name);
                }
                case custom: {
                    return String.format(SdkCore.getStrings().status_bar_custom_message, name);
                }
                case avchat: {
                    return String.format(SdkCore.getStrings().status_bar_avchat_message, name);
                }
                case tip: {
                    return String.format(SdkCore.getStrings().status_bar_tip_message, name);
                }
                // Netcall messages use the enum's own tip, so the sender name is not included.
                case nrtc_netcall: {
                    return MsgTypeEnum.nrtc_netcall.getSendMessageTip();
                }
                default:
                    return String.format(SdkCore.getStrings().status_bar_unsupported_message, name);
            }
        }
    }

    /**
     * Used with the message tag when posting; returning the same id for two messages makes the
     * later one replace the earlier.
     */
    public abstract int getNotificationId(IMMessageImpl sessionEventExt);

    public abstract PendingIntent createPendingIntent(Map<String, IMMessageImpl> cache);

    // 状态栏内容
    public abstract CharSequence getContentText(IMMessageImpl event, String name, Map<String, IMMessageImpl> cache, boolean hideContent);

    // 状态栏标题
    public abstract String getNotifyTitle(IMMessageImpl x, int existNotifyId, Map<String, IMMessageImpl> cache, String contactId, boolean titleOnlyShowAppName);

    /**
     * Called after build with the existNotifyId passed into showNotification.
     */
    public abstract void decorateNotification(Notification notification, int existNotifyId);

    /**
     * The helper sends code 0 to clear and code 2 with an ack list; subclasses decide what each
     * does.
     */
    public abstract void dispatchAction(NotificationManager notificationManager, NotificationAction action);

    // app name
    protected final String getAppLabel() {
        String appName;
        if (context.getApplicationInfo().labelRes == 0) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }

    // 将分组的所有消息的必要信息存储在一个extra字符串中
    protected static String buildSessionExtra(List<IMMessage> list) {
        JSONArray list2 = new JSONArray();
        if (CollectionUtil.isEmpty(list)) {
            return list2.toString();
        }

        for (IMMessage message : list) {
            if (message == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            try {
                object.putOpt("uuid", message.getUuid());
                object.putOpt("sessionId", message.getSessionId());
                object.putOpt("sessionType", message.getSessionType().getValue());
                object.putOpt("time", message.getTime());
                list2.put(object);
            } catch (Throwable t) {
                SdkLog.error("NotificationStyle", "getSessionExtra error", t);
            }
        }
        return list2.toString();
    }
}
