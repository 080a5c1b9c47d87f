/*
 * Eagerly created shared holder for a single Play In-App Review ReviewManager.
 */
package com.privirix.qcsdk.support;

import com.google.android.play.core.review.ReviewManager;

public class ReviewManagerHolder {
    public static ReviewManagerHolder instance = new ReviewManagerHolder();
    public ReviewManager reviewManager;
}
