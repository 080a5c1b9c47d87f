/*
 * Runs on the detector's handler after a pause delay, marks that delay as elapsed, then reports
 * the paused activity through onDelayedResume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class DelayedResume extends BridgeResult {
    private ForegroundDetector outer;
    private Activity activity;

    DelayedResume(ForegroundDetector foregroundDetector, Activity activity){
        outer = foregroundDetector;
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Set before the callback so the next onActivityResumed treats that resume as a return
        // after the delay.
        outer.delayElapsed = true;
        if(outer.callback != null){
             outer.callback.onDelayedResume(activity);
        }
    }
}
