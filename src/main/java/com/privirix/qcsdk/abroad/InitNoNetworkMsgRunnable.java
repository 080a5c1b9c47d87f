/*
 * Runs on the UI thread after the init check returns null. It shows a localized host-lookup error
 * box whose confirm action is an InitOnRetryRunnable linked back to this runnable.
 */
package com.privirix.qcsdk.abroad;

import com.privirix.qcsdk.util.ActivityUtil;

public class InitNoNetworkMsgRunnable implements Runnable {
    public final InitPrivacyCallback owner;

    public InitNoNetworkMsgRunnable(InitPrivacyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Show the network error dialog; confirming it retries the check
        ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup), 4, false, this.owner.activity, new InitOnRetryRunnable(this));
    }
}
