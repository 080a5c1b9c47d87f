// Stand-in for the Qiyu/NIM chat SDK's fold style CONTACT (one notification a chat): opens the app; clearing cancels the notifications it gave ids to.
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.session.IMMessageImpl;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class ContactFoldStyle extends NotificationStyle {

    private final Set<Integer> ids = new HashSet<>();

    ContactFoldStyle(Context context) {
        super(context);
    }

    @Override
    public int getNotificationId(IMMessageImpl sessionEventExt) {
        return remember(String.valueOf(sessionEventExt.getSessionId()).hashCode());
    }

    int remember(int id) {
        ids.add(id);
        return id;
    }

    @Override
    public PendingIntent createPendingIntent(Map<String, IMMessageImpl> cache) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public CharSequence getContentText(IMMessageImpl event, String name, Map<String, IMMessageImpl> cache, boolean hideContent) {
        return hideContent ? null : getNotifyContent(event, name);
    }

    @Override
    public String getNotifyTitle(IMMessageImpl x, int existNotifyId, Map<String, IMMessageImpl> cache, String contactId, boolean titleOnlyShowAppName) {
        return titleOnlyShowAppName ? getAppLabel() : contactId;
    }

    @Override
    public void decorateNotification(Notification notification, int existNotifyId) {
    }

    @Override
    public void dispatchAction(NotificationManager notificationManager, NotificationAction action) {
        if (action.type == 0) {
            for (int id : ids) {
                notificationManager.cancel(NotificationType.MESSAGE.getTag(), id);
            }
            ids.clear();
        }
    }
}
