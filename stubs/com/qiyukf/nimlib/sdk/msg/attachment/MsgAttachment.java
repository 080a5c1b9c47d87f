// Stand-in for the Qiyu/NIM chat SDK's message attachment type: no members are called.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
