// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.d.ad), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.d;

public class ad extends com.qiyukf.unicorn.h.attachment.b_2 {
}
