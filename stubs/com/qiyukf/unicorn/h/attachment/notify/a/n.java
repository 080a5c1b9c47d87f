// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.h.attachment.notify.a.n), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class n extends com.qiyukf.unicorn.b.c {
}
