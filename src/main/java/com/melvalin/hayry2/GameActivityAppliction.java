/*
 * Forwards the process-wide create callback to the FkSdk and QCPlatform singletons, in that order,
 * after the framework's own Application setup runs.
 */
package com.melvalin.hayry2;

import android.app.Application;

import com.welraro.sdk.FkSdk;
import com.privirix.qcsdk.abroad.QCPlatform;

public class GameActivityAppliction extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FkSdk.getInstance().onAppCreate(this);
        QCPlatform.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
