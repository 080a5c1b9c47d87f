// Stand-in for a Qiyu chat SDK message attachment (com.qiyukf.unicorn.h.attachment.f.ah), registered by AttachmentParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.f;

public class ah extends com.qiyukf.unicorn.h.attachment.b_2 {
}
