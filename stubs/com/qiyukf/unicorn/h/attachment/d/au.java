// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.d.au), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.d;

public class au extends com.qiyukf.unicorn.h.attachment.b_2 {
}
