// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.d.af), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.d;

public class af extends com.qiyukf.unicorn.h.attachment.b_2 {
}
