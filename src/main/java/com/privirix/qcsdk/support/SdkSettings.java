/*
 * Holds static SDK-wide settings (retry count, timeout and screen width and height) plus one
 * lazily created instance returned by getInstance.
 */
package com.privirix.qcsdk.support;

public class SdkSettings {
    public static int retryCount;
    public static SdkSettings settings;
    public static int timeout;
    public static int screenWidth;
    public static int screenHeight;

    public static SdkSettings getInstance() {
        if (settings == null) {
            settings = new SdkSettings();
        }
        return settings;
    }

    public static boolean isValid(String str) {
        return true;
    }
}
