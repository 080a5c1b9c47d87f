// Stand-in for the Qiyu chat SDK's evaluation settings store: none are loaded here, so b(exchange) finds none.
package com.qiyukf.unicorn.k;

import com.qiyukf.unicorn.h.a.c.e;

public class a {

    public static e b(String exchange) {
        return null;
    }
}
