// Stand-in for the Qiyu/NIM chat SDK's user info hook: display name and avatar for a notification.
package com.qiyukf.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface UserInfoProvider {

    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);

    Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId);
}
