// Stand-in for the Qiyu/NIM chat SDK's log: writes to the Android log.
package com.qiyukf.nimlib.log;

import android.util.Log;

public class SdkLog {

    private static final String TAG = "NimSdk";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
