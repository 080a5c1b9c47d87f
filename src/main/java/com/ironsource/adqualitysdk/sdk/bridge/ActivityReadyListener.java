package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public interface ActivityReadyListener extends Application.ActivityLifecycleCallbacks {
    void onActivityReady(Activity activity);

    void onActivityReadyReflective(Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

}
