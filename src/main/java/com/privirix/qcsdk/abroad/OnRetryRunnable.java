/*
 * Confirm action of the privacy network-error box. It posts a RetryCheckVerifiedRunnable to the UI
 * thread, passing itself so the retry can reach the callback.
 */
package com.privirix.qcsdk.abroad;

import com.privirix.qcsdk.util.ActivityUtil;

public class OnRetryRunnable implements Runnable {
    public final NoNetworkMsgRunnable owner;

    public OnRetryRunnable(NoNetworkMsgRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityUtil.runOnUIThread(new RetryCheckVerifiedRunnable(this));
    }
}
