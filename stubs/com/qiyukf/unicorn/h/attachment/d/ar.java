// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.d.ar), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.d;

public class ar extends com.qiyukf.unicorn.h.attachment.b_2 {
}
