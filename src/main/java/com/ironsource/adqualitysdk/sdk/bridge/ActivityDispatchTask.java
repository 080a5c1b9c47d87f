package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;

final class ActivityDispatchTask extends BridgeResult {
    private Activity activity;
    private ViewTracker owner;

    ActivityDispatchTask(ViewTracker tracker, Activity activity) {
        owner = tracker;
        this.activity = activity;
    }

    @Override
    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (ViewTracker.isTrackedActivity(owner, activity)) {
            ((ActivityEventHandler) ViewTracker.dispatch(new Object[]{owner}, 327747343, -327747339, (int) System.currentTimeMillis())).onActivityReadyReflective(activity);
        }
    }
}
