// Stand-in for the Qiyu/NIM chat SDK's fold style ALL (one notification for all messages): like CONTACT but for its notification ids.
package com.qiyukf.nimlib.notification;

import android.content.Context;

import com.qiyukf.nimlib.session.IMMessageImpl;

class AllFoldStyle extends ContactFoldStyle {

    AllFoldStyle(Context context) {
        super(context);
    }

    @Override
    public int getNotificationId(IMMessageImpl sessionEventExt) {
        return remember(0);
    }
}
