// Stand-in for the Qiyu/NIM chat SDK's attachment parser interface (AttachmentParser implements it).
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
