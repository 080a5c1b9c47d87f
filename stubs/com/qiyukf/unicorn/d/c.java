// Stand-in for the Qiyu chat SDK's saved session values: nothing is saved here (no uuid, id 0, evaluation state 0).
package com.qiyukf.unicorn.d;

public class c {

    public static String o(String exchange) {
        return null;
    }

    public static long j(String exchange) {
        return 0L;
    }

    public static int n(String exchange) {
        return 0;
    }
}
