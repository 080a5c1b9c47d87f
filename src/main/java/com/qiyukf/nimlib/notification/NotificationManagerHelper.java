/*
 * Builds Android status-bar notifications for incoming messages and clears or updates them,
 * handing grouping decisions to a NotificationStyle picked from the configured fold style. The
 * constructor reads the SDK options, picks the style through initStyle and sets up notification
 * channels. setFoldStyle swaps the style only after clearing what the old style posted.
 * showNotification resolves a sender name and a conversation title, then asks the style for title,
 * content, id and click intent. It also applies a 1.5-second ring/vibrate throttle kept in
 * lastNotifyTime and chooses a channel before posting under the message tag. clearNotifications
 * and notifyAckInfo forward NotificationAction codes 0 and 2 to the current style.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qiyukf.nimlib.SdkCore;
import com.qiyukf.nimlib.database.DatabaseManager;
import com.qiyukf.nimlib.database.util.SqlUtil;
import com.qiyukf.nimlib.log.SdkLog;
import com.qiyukf.nimlib.notification.compat.NotificationCompat;
import com.qiyukf.nimlib.sdk.NotificationFoldStyle;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.sdk.superteam.SuperTeamMember;
import com.qiyukf.nimlib.sdk.team.model.TeamMember;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.superteam.ReflectionCache;
import com.qiyukf.nimlib.team.TeamMemberStore;
import com.qiyukf.nimlib.util.DecodeBuffer;

import java.util.List;
import java.util.Map;

/**
 * 状态栏通知管理
 */
final class NotificationManagerHelper {

    /**
     * 状态栏的折叠方式
     */
    private NotificationFoldStyle foldStyle;

    /**
     * Stays null when the notification config is absent at construction; showNotification then
     * logs and returns without posting.
     */
    private NotificationStyle style;

    private Context context;

    /**
     * Elapsed-realtime milliseconds of the last notification allowed to ring or vibrate; it starts
     * at 0, so the first notification is never throttled.
     */
    private long lastNotifyTime = 0;

    /**
     * Fallback app-icon bitmap, filled the first time a message has no avatar and reused
     * afterwards.
     */
    private Bitmap largeIcon;

    private NotificationManager notificationManager;

    /**
     * With a null config, foldStyle and style stay null, but the system manager and channels are
     * still set up.
     */
    NotificationManagerHelper() {
        context = SdkCore.getContext();

        StatusBarNotificationConfig config = SdkCore.getOptions().statusBarNotificationConfig;
        if (config != null) {
            // A null fold style is written back as ALL into the shared config object, so later
            // readers of the options see the same value.
            if (config.notificationFoldStyle == null) {
                config.notificationFoldStyle = NotificationFoldStyle.ALL;
            }
            // NotificationFoldStyle.ALL为默认的折叠风格
            foldStyle = config.notificationFoldStyle;
            initStyle();
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationHelper.initChannels(context);
    }

    /**
     * Called only after foldStyle is non-null; a value with no case leaves the previous style in
     * place.
     */
    private void initStyle() {
        switch (foldStyle) {
            case ALL:
                style = new AllFoldStyle(context);
                break;
            case EXPAND:
                style = new ExpandFoldStyle(context);
                break;
            case CONTACT:
                style = new ContactFoldStyle(context);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument means ALL. The equality check runs before that normalization, so with
     * current ALL and argument null the method still clears and rebuilds. With current EXPAND and
     * argument EXPAND it returns with nothing changed.
     */
    final void setFoldStyle(NotificationFoldStyle notificationFoldStyle) {
        if (foldStyle == null && notificationFoldStyle == null) {
            notificationFoldStyle = NotificationFoldStyle.ALL;
        } else if (notificationFoldStyle == foldStyle) {
            return;
        } else if (notificationFoldStyle == null) {
            notificationFoldStyle = NotificationFoldStyle.ALL;
        }

        // Stores the choice in the shared options so a later construction of this helper starts
        // with it.
        SdkCore.getOptions().statusBarNotificationConfig.notificationFoldStyle = notificationFoldStyle;

        foldStyle = notificationFoldStyle;
        // Clears through the old style before initStyle replaces it, because only the style that
        // posted the notifications is asked to remove them.
        clearNotifications();
        initStyle();
    }

    /**
     * 构造并且在通知栏弹出一条通知
     * @param sessionEventExt 收到的消息
     * @param cache 缓存的消息
     */
    final void showNotification(IMMessageImpl sessionEventExt, Map<String, IMMessageImpl> cache, String contactName, int existNotifyId, boolean isForeground) {
        // Both the config and a style are required; without either, nothing is posted.
        StatusBarNotificationConfig config = SdkCore.getOptions().statusBarNotificationConfig;
        if (config == null || style == null) {
            SdkLog.warn(String.format("showStatusBarNotify config is null %b notificationStyle is null %b", config == null, style == null));
            return;
        }

        // Sender name order for Ysf sessions: the Ysf provider's display name, else the raw
        // account. For other sessions: the options provider, then the team or super-team nick,
        // then contactName, then the raw account.
        String fromAccount = null;
        if (sessionEventExt.getSessionType() == SessionTypeEnum.Ysf) {
            UserInfoProvider provider = SdkCore.getYsfUserInfoProvider();
            if (provider != null) {
                fromAccount = provider.getDisplayNameForMessageNotifier(sessionEventExt.getFromAccount(), sessionEventExt.getSessionId(), sessionEventExt.getSessionType());
            }
            if (TextUtils.isEmpty(fromAccount)) {
                fromAccount = sessionEventExt.getFromAccount();
            }
        } else {
            UserInfoProvider userInfoProvider = SdkCore.getOptions().userInfoProvider;
            if (userInfoProvider != null) {
                fromAccount = userInfoProvider.getDisplayNameForMessageNotifier(
                        sessionEventExt.getFromAccount(), sessionEventExt.getSessionId(), sessionEventExt.getSessionType());
            }
            if (TextUtils.isEmpty(fromAccount)) {
                // from team
                if (sessionEventExt.getSessionType() == SessionTypeEnum.Team) {
                    TeamMember member = TeamMemberStore.queryTeamMember(sessionEventExt.getSessionId(), sessionEventExt.getFromAccount());
                    if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                        fromAccount = member.getTeamNick();
                    }
                } else if (sessionEventExt.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    SuperTeamMember superTeamMember = ReflectionCache.getMember(sessionEventExt.getSessionId(), sessionEventExt.getFromAccount());
                    if (superTeamMember != null && !TextUtils.isEmpty(superTeamMember.getTeamNick())) {
                        fromAccount = superTeamMember.getTeamNick();
                    }
                }
                if (TextUtils.isEmpty(fromAccount)) {
                    if (!TextUtils.isEmpty(contactName)) {
                        fromAccount = contactName;
                    } else {
                        fromAccount = sessionEventExt.getFromAccount();
                    }
                }
            }
        }
        // 聊天对象名称
        String contactId = getContactId(sessionEventExt, fromAccount);
        // 通知栏标题
        String title;
        // With hidden content the title is a fixed string and the style's title logic is skipped,
        // so conversation names stay off the status bar.
        if (config.hideContent) {
            title = "新消息";
        } else {
            title = style.getNotifyTitle(sessionEventExt, existNotifyId, cache, contactId, config.titleOnlyShowAppName);
        }
        // 状态栏内容
        CharSequence contentText = style.getContentText(sessionEventExt, fromAccount, cache, config.hideContent);
        // Together with the message tag this id decides replacement: the style returning the same
        // id for two messages makes the second overwrite the first.
        int notificationId = style.getNotificationId(sessionEventExt);
        CharSequence ticker;

        // A compat customization can return styled CharSequence text; an empty ticker from either
        // kind falls back to the formatted default.
        MessageNotifierCustomization customization = SdkCore.getOptions().messageNotifierCustomization;
        if (customization != null) {
            if (customization instanceof MessageNotifierCustomizationCompat) {
                ticker = ((MessageNotifierCustomizationCompat)customization).makeTickerChars(fromAccount, sessionEventExt);
            } else {
                ticker = customization.makeTicker(fromAccount, sessionEventExt);
            }
            if (TextUtils.isEmpty(ticker)) {
                ticker = String.format(SdkCore.getStrings().status_bar_ticker_text, contactId);
            }
        } else {
            ticker = String.format(SdkCore.getStrings().status_bar_ticker_text, contactId);
        }

        int iconResId;
        // An icon id of 0 means the app icon. The probe below also drops any id that cannot be
        // loaded as a drawable, so an invalid configured id never reaches the builder.
        if (config.notificationSmallIconId == 0) {
            iconResId = context.getApplicationInfo().icon;
        } else {
            iconResId = config.notificationSmallIconId;
        }
        // 检查icon资源合法性
        try {
            context.getResources().getDrawable(iconResId);
        } catch (Throwable e) {
            iconResId = context.getApplicationInfo().icon;
        }
        long when = sessionEventExt.getTime();
        Bitmap largeIcon;
        // An avatar is fetched only when content is visible and a provider exists. When an
        // AllFoldStyle holds more than one cached message, no per-sender avatar is fetched and the
        // app icon below is used.
        if (!config.hideContent) {
            UserInfoProvider userInfoProvider = SdkCore.getOptions().userInfoProvider;
            if (userInfoProvider != null) {
                if (style instanceof AllFoldStyle && cache.size() > 1) {
                    largeIcon = null;
                } else {
                    if (sessionEventExt.getSessionType() == SessionTypeEnum.P2P) {
                        largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.P2P,
                                sessionEventExt.getFromAccount());
                    } else if (sessionEventExt.getSessionType() == SessionTypeEnum.Team) {
                        largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Team,
                                sessionEventExt.getSessionId());
                    } else if (sessionEventExt.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                        largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.SUPER_TEAM,
                                sessionEventExt.getSessionId());
                    } else if (sessionEventExt.getSessionType() == SessionTypeEnum.Ysf) {
                        UserInfoProvider ysfProvider = SdkCore.getYsfUserInfoProvider();
                        largeIcon = ysfProvider != null
                                ? ysfProvider.getAvatarForMessageNotifier(SessionTypeEnum.Ysf, sessionEventExt.getFromAccount())
                                : null;
                    } else {
                        largeIcon = null;
                    }
                }
            } else {
                largeIcon = null;
            }
        } else {
            largeIcon = null;
        }

        // 使用默认头像
        if (largeIcon == null) {
            // The app icon is cached only when it is a BitmapDrawable. Other drawable kinds leave
            // the large icon null and nothing is cached, so the lookup repeats on the next
            // message.
            largeIcon = this.largeIcon;
            if (largeIcon == null) {
                PackageManager pm = context.getPackageManager();
                Drawable drawable = context.getApplicationInfo().loadIcon(pm);
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    largeIcon = ((BitmapDrawable) drawable).getBitmap();
                    this.largeIcon = largeIcon;
                }
            }
        }

        // Returning here happens before the throttle check, so a dropped notification does not
        // consume the ring/vibrate slot.
        PendingIntent pendingIntent = style.createPendingIntent(cache);
        if (pendingIntent == null) {
            SdkLog.warn("showStatusBarNotify pendingIntent null");
            return;
        }

        // 频控，时间间隔小于1.5秒，不触发响铃震动通知
        long currentTime = SystemClock.elapsedRealtime();
        boolean isTimeFiltered;
        if (currentTime - lastNotifyTime >= 1500L) {
            lastNotifyTime = currentTime;
            isTimeFiltered = false;
        } else {
            isTimeFiltered = true;
        }

        // 时间间隔小于1.5秒，不触发
        boolean ring = config.ring && !isTimeFiltered;
        boolean vibrate = config.vibrate && !isTimeFiltered;

        // When no channel id comes back, a fallback tree picks one. In its innermost branch at
        // least one of ring or vibrate is true, because the outer test and the not-filtered check
        // guarantee it.
        String channelId = NotificationHelper.getChannelId(context, isForeground, isTimeFiltered, ring, vibrate);
        if (!DecodeBuffer.isNotEmpty((CharSequence) channelId)) {
            if (isForeground || (!config.ring && !config.vibrate)) {
                channelId = NotificationHelper.getSilentChannelId(context);
            } else {
                if (isTimeFiltered) {
                    channelId = NotificationHelper.getSilentChannelId(context);
                } else {
                    if (ring && vibrate) {
                        channelId = NotificationHelper.getRingVibrateChannelId(context);
                    } else if (ring) {
                        channelId = NotificationHelper.getRingChannelId(context);
                    } else if (vibrate) {
                        channelId = NotificationHelper.getVibrateChannelId(context);
                    }
                }
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        NotificationCompat.Builder contentBuilder = builder
                .setContentTitle(title)     // 设置通知栏标题
                .setContentText(contentText); // 设置通知栏显示内容
        // Auto-cancel removes the notification when the user taps it.
        contentBuilder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationCompat.Builder iconBuilder = contentBuilder
                .setContentIntent(pendingIntent) // 设置点击意图
                .setTicker(ticker)  // 通知首次出现在通知栏，带上升动画效果的
                .setSmallIcon(iconResId); // 设置通知小ICON
        iconBuilder.notification.when = when; // 通知产生的时间
        iconBuilder.largeIcon = largeIcon; // 设置通知大icon
        iconBuilder.setColor(config.notificationColor);  // 设置通知颜色

        // In the foreground, sound and vibration are never requested, whatever the config says.
        boolean playRing = ring && !isForeground;
        boolean playVibrate = vibrate && !isForeground;

        // A custom LED needs a color other than -1 and both durations above zero; otherwise the
        // system default lights are requested instead.
        boolean enableLed = config.ledARGB != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;
        int defaults = enableLed ? 0 : Notification.DEFAULT_LIGHTS;
        if (playVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (playRing) {
            // A configured sound URI replaces DEFAULT_SOUND, so the two are never both set.
            if (config.notificationSound != null) {
                Uri uri = Uri.parse(config.notificationSound);
                builder.notification.sound = uri;
                builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
            } else {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }
        // 设置defaults
        builder.notification.defaults = defaults;
        // The show-lights flag is set only when default lights were requested, that is, when no
        // custom LED is used.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        if (enableLed) {
            builder.notification.ledARGB = config.ledARGB;
            builder.notification.ledOnMS = config.ledOnMs;
            builder.notification.ledOffMS = config.ledOffMs;
            // Since enableLed already requires both durations above zero, this evaluates to
            // FLAG_SHOW_LIGHTS, and the next line leaves that flag set.
            int showLights = builder.notification.ledOnMS == 0 || builder.notification.ledOffMS == 0
                    ? 0 : Notification.FLAG_SHOW_LIGHTS;
            builder.notification.flags = builder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS | showLights;
        }
        Notification notification = builder.build();

        // The style adjusts the built notification, given the id the caller passed in.
        style.decorateNotification(notification, existNotifyId);
        // Posting with an existing tag and id pair updates that notification in place.
        notificationManager.notify(NotificationType.MESSAGE.getTag(), notificationId, notification);
    }

    /**
     * Action code 0 is what this class sends to clear; without a style nothing happens.
     */
    final void clearNotifications() {
        if (style != null) {
            style.dispatchAction(notificationManager, new NotificationAction(0));
        }
    }

    /**
     * Action code 2 carries the ack list; the style decides which notifications it affects.
     */
    final void notifyAckInfo(List<SessionAckInfo> sessionAckInfoList) {
        NotificationAction action = new NotificationAction(2);
        action.setAckInfoList(sessionAckInfoList);
        if (style != null) {
            style.dispatchAction(notificationManager, action);
        }
    }

    /**
     * 获取聊天通知标题
     */
    private String getContactId(IMMessageImpl sessionEventExt, String fromAccount) {
        SessionTypeEnum sessionType = sessionEventExt.getSessionType();
        if (sessionType == SessionTypeEnum.P2P) {
            return fromAccount;
        }
        if (sessionType != SessionTypeEnum.Team && sessionType != SessionTypeEnum.SUPER_TEAM) {
            if (sessionType == SessionTypeEnum.Ysf) {
                return fromAccount;
            }
            return context.getString(context.getApplicationInfo().labelRes);
        }
        String contactId = sessionEventExt.getSessionId();
        String sessionName = null;
        if (sessionType == SessionTypeEnum.Team) {
            // The id is escaped because it is placed inside a quoted SQL literal.
            String name = "SELECT name from team where id='" + SqlUtil.escape(contactId) + "'";
            Cursor cursor = DatabaseManager.getInstance().getMainDatabase().rawQuery(name);
            if (cursor != null) {
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    sessionName = cursor.getString(0);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            String name = "SELECT name from super_team where id='" + SqlUtil.escape(contactId) + "'";
            Cursor cursor = DatabaseManager.getInstance().getMainDatabase().rawQuery(name);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    sessionName = cursor.getString(0);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        if (TextUtils.isEmpty(sessionName)) {
            // 群名称为空
            StatusBarNotificationConfig config = SdkCore.getOptions().statusBarNotificationConfig;
            if (config != null && !TextUtils.isEmpty(config.customTitleWhenTeamNameEmpty)) {
                sessionName = config.customTitleWhenTeamNameEmpty;
            }
        }
        // Only null falls back to the id. An empty stored name with no custom title stays empty,
        // so the title is "".
        if (sessionName == null) {
            sessionName = contactId;
        }
        return sessionName;
    }
}
