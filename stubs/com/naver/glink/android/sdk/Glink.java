// Plain stand-in for the Naver Cafe SDK's Glink (the community cafe that Korean games open): startHome only prints
// that the cafe home opened for the activity.
package com.naver.glink.android.sdk;

import android.app.Activity;

public class Glink {
    public static void startHome(Activity activity) {
        System.out.println("Glink.startHome: cafe home opened for " + activity.getClass().getName());
    }
}
