// Stand-in for the Qiyu/NIM chat SDK's notification builder: the callers also set fields of notification directly; build() keeps them.
package com.qiyukf.nimlib.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {

        private final Context context;
        private final String channelId;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private PendingIntent contentIntent;
        private int color;
        public Notification notification = new Notification();
        public Bitmap largeIcon;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            notification.tickerText = ticker;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setColor(int argb) {
            color = argb;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification n = new Notification.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setTicker(notification.tickerText)
                    .setSmallIcon(notification.icon)
                    .setColor(color)
                    .setLargeIcon(largeIcon)
                    .setWhen(notification.when)
                    .build();
            n.flags |= notification.flags;
            n.defaults = notification.defaults;
            n.sound = notification.sound;
            n.audioStreamType = notification.audioStreamType;
            n.ledARGB = notification.ledARGB;
            n.ledOnMS = notification.ledOnMS;
            n.ledOffMS = notification.ledOffMS;
            return n;
        }
    }
}
