/*
 * Retry step for the init check. It follows the owner chain back to InitPrivacyCallback and calls
 * initGetCheckVerified again with the original activity and params.
 */
package com.privirix.qcsdk.abroad;

public class InitRetryRunnable implements Runnable {
    public final InitOnRetryRunnable owner;

    public InitRetryRunnable(InitOnRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.owner.platform.initGetCheckVerified(this.owner.owner.owner.activity, this.owner.owner.owner.params);
    }
}
