// Stand-in for the Qiyu chat SDK's customer-service attachment base: no members are called.
package com.qiyukf.nimlib.ysf.attach.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class YsfAttachment implements MsgAttachment {
}
