// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.h.attachment.notify.a.p), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class p extends com.qiyukf.unicorn.b.c {
}
