/*
 * Detects an app coming back after a pause that lasted at least 500 ms, using activity lifecycle
 * events from ActivityMonitor. A pause posts a DelayedResume onto a main-looper handler, and any
 * other lifecycle event cancels all pending posts. So the task runs only if no non-pause event
 * arrives within 500 ms. When it runs, it sets delayElapsed and calls onDelayedResume. The next
 * onActivityResumed then clears the flag and calls onResume. release() cancels pending posts and
 * detaches from ActivityMonitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ForegroundDetector {

    ActivityCallback callback;
    private ActivityReadyListener activityCallbacks;
    private Handler handler;
    /**
     * Package-visible so DelayedResume can set it; it is read and reset only in onActivityResumed.
     */
    boolean delayElapsed = false;

    public ForegroundDetector(final ActivityCallback callback) {
        this.callback = callback;
        // Main looper, so the 500 ms task runs on the same thread as the lifecycle callbacks that
        // post and cancel it.
        handler = new Handler(Looper.getMainLooper());
        activityCallbacks = new ActivityCallbackBase() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityStarted(Activity activity) {

               handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume that follows an elapsed delay is reported, and resetting the flag
                // first means each elapsed delay yields at most one onResume.
                if(delayElapsed){
                    delayElapsed = false;
                    if (ForegroundDetector.this.callback != null) {
                        ForegroundDetector.this.callback.onResume(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
               // A second pause within 500 ms adds another task rather than replacing the first,
               // since pauses never clear the handler.
               handler.postDelayed(new DelayedResume(ForegroundDetector.this,activity), 500);
            }

            @Override
            public void onActivityStopped(Activity activity) {
               handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
               handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        ActivityMonitor.getInstance().addCallback(activityCallbacks);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        // The null check makes a second release() skip the removeCallback call.
        if (activityCallbacks != null) {
            ActivityMonitor.getInstance().removeCallback(activityCallbacks);
            activityCallbacks = null;
        }
    }
}
