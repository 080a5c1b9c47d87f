// Stand-in for Play In-App Review's ReviewManager: no Play Store here, so a review request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forException(new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
    }
}
