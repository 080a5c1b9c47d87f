// Stand-in for the Qiyu chat SDK's notify template base: a(...) accepts the source attachment and keeps nothing.
package com.qiyukf.unicorn.b;

public class c extends com.qiyukf.unicorn.h.attachment.b_2 {

    public void a(a_2 notifyAttachment) {
    }

    public void a(b_2 customTemplate) {
    }
}
