// Stand-in for the Qiyu/NIM chat SDK's notifier hook that words the ticker and text as CharSequence.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomizationCompat extends MessageNotifierCustomization {

    CharSequence makeTickerChars(String nick, IMMessage message);

    CharSequence makeNotifyContentChars(String nick, IMMessage message);
}
