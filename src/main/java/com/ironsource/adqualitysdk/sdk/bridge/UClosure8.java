/*
 * Reports an init failure with its error and message to the listener held by an AdQualityImpl,
 * then runs that instance's failure finishing step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class UClosure8 extends BridgeResult {
    private AdQualityImpl impl;
    private ISAdQualityInitError error;
    private String message;

    UClosure8(AdQualityImpl impl, ISAdQualityInitError error, String message) {
        super();
        this.impl = impl;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void execute() {
        // With no listener, nothing runs, not even finishInitFailure. The listener is fetched
        // twice, so it must still be set at the call.
        if (AdQualityImpl.initListenerOf(this.impl) != null) {
            AdQualityImpl.initListenerOf(this.impl).adQualitySdkInitFailed(this.error, this.message);
            AdQualityImpl.finishInitFailure(this.impl);
        }

    }
}
