// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.f.ab), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.f;

public class ab extends com.qiyukf.unicorn.h.attachment.b_2 {
}
