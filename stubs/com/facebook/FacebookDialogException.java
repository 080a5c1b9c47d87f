// Stand-in for the Facebook SDK's FacebookDialogException: a dialog failure with its WebView error code.
package com.facebook;

public class FacebookDialogException extends FacebookException {
    private final int errorCode;
    private final String failingUrl;

    public FacebookDialogException(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
