// Stand-in for the Qiyu/NIM chat SDK's fold style EXPAND (one notification a message): like CONTACT but for its notification ids.
package com.qiyukf.nimlib.notification;

import android.content.Context;

import com.qiyukf.nimlib.session.IMMessageImpl;

class ExpandFoldStyle extends ContactFoldStyle {

    ExpandFoldStyle(Context context) {
        super(context);
    }

    @Override
    public int getNotificationId(IMMessageImpl sessionEventExt) {
        return remember(String.valueOf(sessionEventExt.getUuid()).hashCode());
    }
}
