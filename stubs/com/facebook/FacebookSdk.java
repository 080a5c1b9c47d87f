// Stand-in for the Facebook SDK's FacebookSdk: the request codes that the SDK's screens use.
package com.facebook;

public final class FacebookSdk {
    /** The SDK's default request code offset (0xface) and the size of its range. */
    public static final int CALLBACK_OFFSET = 0xface;
    static final int CALLBACK_RANGE = 100;

    private FacebookSdk() {
    }

    public static int getCallbackRequestCodeOffset() {
        return CALLBACK_OFFSET;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= CALLBACK_OFFSET && requestCode < CALLBACK_OFFSET + CALLBACK_RANGE;
    }
}
