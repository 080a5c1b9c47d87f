/*
 * Deferred result that captures its values at construction and, when execute runs later, hands
 * only the stored validatedKey string to the AdCallback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class IyClosure2x5x2 extends BridgeResult {
    private RequestTask owner;
    private AdCallback callback;
    private String enc;
    private String validatedKey;

    IyClosure2x5x2(RequestTask requestTask, AdCallback adCallback, String str, String str2) {
        this.owner = requestTask;
        this.callback = adCallback;
        this.enc = str;
        this.validatedKey = str2;
    }

    @Override
    public void execute() {
        this.callback.onResult(this.validatedKey);
    }
}
