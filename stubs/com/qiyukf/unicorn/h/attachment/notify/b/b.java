// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.h.attachment.notify.b.b), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.h.attachment.notify.b;

public class b extends com.qiyukf.unicorn.b.c {
}
