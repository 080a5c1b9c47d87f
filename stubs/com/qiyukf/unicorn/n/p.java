// Stand-in for the Qiyu chat SDK's toast helper: the SDK holds no context here, so the message is logged.
package com.qiyukf.unicorn.n;

import android.util.Log;

public class p {

    private static final String TAG = "Qiyu";

    public static void a(String message) {
        Log.i(TAG, message);
    }

    public static void b(int resId) {
        Log.i(TAG, "string resource 0x" + Integer.toHexString(resId));
    }
}
