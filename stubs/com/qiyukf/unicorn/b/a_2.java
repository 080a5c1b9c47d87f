// Stand-in for the Qiyu chat SDK's notify attachment: its template type a() and template JSON b() are unset (null).
package com.qiyukf.unicorn.b;

public class a_2 extends com.qiyukf.unicorn.h.attachment.b_2 {

    public String a() {
        return null;
    }

    public String b() {
        return null;
    }
}
