// Stand-in for the Qiyu/NIM chat SDK's text check used by the notification code: not null and not empty.
package com.qiyukf.nimlib.util;

public class DecodeBuffer {

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
