// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.notify.a.w), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class w extends com.qiyukf.unicorn.h.attachment.b_2 {
}
