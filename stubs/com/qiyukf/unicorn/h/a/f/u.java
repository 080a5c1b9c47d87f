// Stand-in for the Qiyu chat SDK's evaluation message attachment, read by ui/evaluate/a/a.java.
package com.qiyukf.unicorn.h.a.f;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public interface u extends MsgAttachment {

    int c();

    long d();

    String e();
}
