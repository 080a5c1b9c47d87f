// Stand-in for AIHelp's SchemaUtil: checks that the init credentials are given.
package net.aihelp.utils;

import android.content.Context;
import android.text.TextUtils;

public final class SchemaUtil {
    private SchemaUtil() {
    }

    public static void validateInitializeCredentials(Context context, String appKey, String domain, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appKey, domain and appId must not be empty");
        }
    }
}
