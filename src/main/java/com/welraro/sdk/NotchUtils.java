package com.welraro.sdk;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

// Notch (刘海) detection from the display cutout.
public class NotchUtils {

    public static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
