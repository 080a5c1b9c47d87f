// Stand-in for the Qiyu/NIM chat SDK's hook that lets an app word the ticker and the notification text.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {

    String makeTicker(String nick, IMMessage message);

    String makeNotifyContent(String nick, IMMessage message);
}
