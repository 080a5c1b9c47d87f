/*
 * Completion handler for the request that fetches a ReviewInfo. If the request failed, it reports
 * false to the SDK callback; otherwise it launches the review flow in the stored activity and
 * reports the flow's outcome when that completes.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

public class GoogleReviewListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManagerHolder reviewManager;
    public final Activity activity;


    public GoogleReviewListener(ReviewManagerHolder reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A null task and an unsuccessful task both count as failures; the error code is logged
        // only when an exception is attached.
        if (task == null || !task.isSuccessful()) {
            Log.e("GoogleReviewDelegate", "failure");
            if (task != null && task.getException() != null) {
                ReviewException reviewErrorCode = (ReviewException) task.getException();
                Log.e("GoogleReviewDelegate", "failure reviewErrorCode: "+reviewErrorCode.getErrorCode());
            }
            CallbackRegistry.getCallback().onReviewFlowResult(false);
            return;
        }

        // We got the ReviewInfo object
        ReviewInfo reviewInfo = task.getResult();
        // The launch goes through the ReviewManager field held inside the ReviewManagerHolder.
        Task<Void> flow = this.reviewManager.reviewManager.launchReviewFlow(activity, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                // onReviewFlowResult receives true only when the flow task succeeded, and false
                // otherwise.
                if (task != null && task.isSuccessful()) {
                    Log.i("GoogleReviewDelegate", "onComplete");
                    CallbackRegistry.getCallback().onReviewFlowResult(true);
                } else {
                    CallbackRegistry.getCallback().onReviewFlowResult(false);
                }
            }
        });
    }
}
