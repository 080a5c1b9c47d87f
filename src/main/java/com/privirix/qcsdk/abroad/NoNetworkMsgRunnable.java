package com.privirix.qcsdk.abroad;

import com.privirix.qcsdk.util.ActivityUtil;

/**
 * Privacy-check twin of InitNoNetworkMsgRunnable; same dialog, but a retry reruns
 * privacyGetCheckVerified.
 */
public class NoNetworkMsgRunnable implements Runnable {
    public final PrivacyCheckCallback owner;

    public NoNetworkMsgRunnable(PrivacyCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Show the network error dialog; confirming it retries the privacy check
        ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup), 4, false, this.owner.activity, new OnRetryRunnable(this));
    }
}
