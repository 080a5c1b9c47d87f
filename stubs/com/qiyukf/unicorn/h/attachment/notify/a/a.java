// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.h.attachment.notify.a.a), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class a extends com.qiyukf.unicorn.b.c {
}
