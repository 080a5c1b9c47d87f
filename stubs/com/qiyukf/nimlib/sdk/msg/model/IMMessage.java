// Stand-in for the Qiyu/NIM chat SDK's message interface: the getters that the notification and evaluation code call.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {

    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    long getTime();

    MsgAttachment getAttachment();
}
