// Stand-in for the Qiyu/NIM chat SDK's SQL helper: escapes a value for a quoted SQL string.
package com.qiyukf.nimlib.database.util;

public class SqlUtil {

    public static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
