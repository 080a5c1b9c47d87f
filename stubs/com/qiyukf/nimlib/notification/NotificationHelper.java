// Stand-in for the Qiyu/NIM chat SDK's notification channels: a silent, a ring, a vibrate and a ring-and-vibrate channel; no app-chosen channel.
package com.qiyukf.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

final class NotificationHelper {

    private static final String SILENT = "qiyu_message_silent";
    private static final String RING = "qiyu_message_ring";
    private static final String VIBRATE = "qiyu_message_vibrate";
    private static final String RING_VIBRATE = "qiyu_message_ring_vibrate";

    static void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel(SILENT, "Messages (silent)", false, false));
        manager.createNotificationChannel(channel(RING, "Messages (sound)", true, false));
        manager.createNotificationChannel(channel(VIBRATE, "Messages (vibrate)", false, true));
        manager.createNotificationChannel(channel(RING_VIBRATE, "Messages", true, true));
    }

    private static NotificationChannel channel(String id, String name, boolean ring, boolean vibrate) {
        NotificationChannel channel = new NotificationChannel(id, name,
                ring || vibrate ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
        if (!ring) {
            channel.setSound(null, null);
        }
        channel.enableVibration(vibrate);
        return channel;
    }

    // no channel chosen by the app: the caller picks one of the four
    static String getChannelId(Context context, boolean isForeground, boolean isTimeFiltered, boolean ring, boolean vibrate) {
        return null;
    }

    static String getSilentChannelId(Context context) {
        return SILENT;
    }

    static String getRingChannelId(Context context) {
        return RING;
    }

    static String getVibrateChannelId(Context context) {
        return VIBRATE;
    }

    static String getRingVibrateChannelId(Context context) {
        return RING_VIBRATE;
    }
}
