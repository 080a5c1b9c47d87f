/*
 * Confirm action of the init network-error box. It only posts an InitRetryRunnable to the UI
 * thread, passing itself so the retry can walk back to the callback.
 */
package com.privirix.qcsdk.abroad;

import com.privirix.qcsdk.util.ActivityUtil;

public class InitOnRetryRunnable implements Runnable {
    public final InitNoNetworkMsgRunnable owner;

    public InitOnRetryRunnable(InitNoNetworkMsgRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityUtil.runOnUIThread(new InitRetryRunnable(this));
    }
}
