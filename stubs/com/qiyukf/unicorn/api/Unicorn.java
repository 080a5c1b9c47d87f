// Stand-in for the Qiyu customer-service chat SDK's entry point (com.qiyukf.unicorn.api.Unicorn): calls are accepted and logged; no chat opens, 0 unread.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static final String TAG = "Unicorn";

    public static void config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Log.i(TAG, "config appKey=" + appKey);
    }

    public static void initSdk() {
        Log.i(TAG, "initSdk");
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        Log.i(TAG, "addUnreadCountChangeListener add=" + add);
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        Log.i(TAG, "setUserInfo data=" + (userInfo == null ? null : userInfo.data));
    }

    public static void setLocalLanguage(String language, String country) {
        Log.i(TAG, "setLocalLanguage " + language + "_" + country);
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void clearCache() {
        Log.i(TAG, "clearCache");
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity title=" + title + " source=" + (source == null ? null : source.uri)
                + ": the chat service is not part of this build");
    }

    public static int getUnreadCount() {
        return 0;
    }
}
