// Stand-in for the Qiyu/NIM chat SDK's collection check: null or empty.
package com.qiyukf.nimlib.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
