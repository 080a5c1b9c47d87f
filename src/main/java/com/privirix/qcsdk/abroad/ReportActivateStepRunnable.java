/*
 * Runs on the UI thread and counts the activation reporting down, one step per pass.
 */
package com.privirix.qcsdk.abroad;

import android.util.Log;

import com.privirix.qcsdk.support.SdkConfig;

public class ReportActivateStepRunnable implements Runnable {
    public final ReportActivateRunnable owner;

    public ReportActivateStepRunnable(ReportActivateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Retry with one step less while steps remain, then report directly
        int nextStep = this.owner.step - 1;
        // Example: step 2 calls reportActivateData with 1. Step 0 or any negative step logs and
        // makes the final SdkConfig.reportActivation call with 3.
        if(this.owner.step > 0) {
            this.owner.platform.reportActivateData(this.owner.activity, nextStep);
            return;
        }

        Log.i("QcPlat", "final start reportActivateData");
        SdkConfig.reportActivation(null, 3);
    }
}
