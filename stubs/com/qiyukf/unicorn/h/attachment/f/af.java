// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.h.attachment.f.af), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.f;

public class af extends com.qiyukf.unicorn.b.c {
}
