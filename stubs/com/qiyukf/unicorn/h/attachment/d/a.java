// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.d.a), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.d;

public class a extends com.qiyukf.unicorn.h.attachment.b_2 {
}
