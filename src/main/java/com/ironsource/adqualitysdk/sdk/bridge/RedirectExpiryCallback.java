/*
 * Continuation for an AsyncStorage expiry check: when the cached entry has expired and analytics
 * is on, it starts a new request through RequestExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RedirectExpiryCallback implements AsyncStorage.ResultCallback {
    final RedirectResolver owner;
    private String key;
    private AdPairs pairs;
    private String path;
    private AdCallback callback;

    /**
     * RedirectResolver passes the full request URL as enc and the normalized storage key as path.
     */
    RedirectExpiryCallback(RedirectResolver resolver, String enc, AdPairs redirectRequest, String path, AdCallback callback) {
        this.owner = resolver;
        this.key = enc;
        this.pairs = redirectRequest;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isExpired) {
        if (AdQualityConfig.getInstance().isAnalyticsOn() && isExpired) {
            // اجرای RequestTask توسط RequestExecutor
            RequestExecutor.executeTask(new RequestTask(this), this.key, this.pairs, this.path, this.callback);
        }
    }
}
