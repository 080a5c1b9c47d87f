package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityStopTask extends BridgeResult {
    private Activity activity;
    private ViewTracker owner;

    ActivityStopTask(ViewTracker tracker, Activity activity) {
        owner = tracker;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        if (ViewTracker.isTrackedActivity(owner, activity)) {
            ((ActivityEventHandler) ViewTracker.dispatch(new Object[]{owner}, 327747343, -327747339, (int) System.currentTimeMillis())).onActivityStopped(activity);
            if (ViewTracker.handlesActivityFinish(owner) && !ViewTracker.isActivityFinishHandled(owner) && activity.isFinishing()) {
                owner.onActivityFinishing(activity);
            }
        }
    }
}
