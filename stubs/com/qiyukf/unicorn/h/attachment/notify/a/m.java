// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.notify.a.m), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class m extends com.qiyukf.unicorn.h.attachment.b_2 {
}
