/*
 * Retry step for the privacy check. It walks the owner chain back to PrivacyCheckCallback and
 * reruns privacyGetCheckVerified with the same activity and params.
 */
package com.privirix.qcsdk.abroad;

public class RetryCheckVerifiedRunnable implements Runnable {
    public final OnRetryRunnable owner;

    public RetryCheckVerifiedRunnable(OnRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.owner.platform.privacyGetCheckVerified(this.owner.owner.owner.activity, this.owner.owner.owner.params);
    }
}
