// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.notify.b_2), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify;

public class b_2 extends com.qiyukf.unicorn.h.attachment.b_2 {
}
