// Stand-in for Play In-App Review's ReviewException: a failed review request with its error code.
package com.google.android.play.core.review;

public class ReviewException extends RuntimeException {
    /** Play Store not found (ReviewErrorCode.PLAY_STORE_NOT_FOUND). */
    public static final int PLAY_STORE_NOT_FOUND = -1;

    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
