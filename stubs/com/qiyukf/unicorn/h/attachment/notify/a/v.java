// Stand-in for the Qiyu chat SDK's plain-text notify template ("01"), registered by NotifyParser: a(String) accepts the text and keeps nothing.
package com.qiyukf.unicorn.h.attachment.notify.a;

public class v extends com.qiyukf.unicorn.b.c {

    public void a(String text) {
    }
}
