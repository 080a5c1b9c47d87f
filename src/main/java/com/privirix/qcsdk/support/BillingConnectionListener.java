/*
 * Handles the result of one Play Billing connection attempt, carrying a retry countdown and the
 * task to run once connected. A timeout, a disconnect code or a null result ends the owner's
 * client, builds a new one with the owner as purchases listener and restarts through
 * runAfterStartConnection with one retry fewer. A service disconnect may instead post a
 * ConnectRetryUiTask five seconds later. Throttle counters on the owner decide which failures
 * raise a toast, and each setup result, success included, goes to HttpReporter.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

public class BillingConnectionListener implements BillingClientStateListener {
    public final GoogleBilling owner;
    /**
     * Each callback works with this value minus one and retries only while that stays zero or
     * more: with 1 one more attempt follows, with 0 none does.
     */
    public final int retriesLeft;
    /**
     * Run only on response code 0; may be null.
     */
    public final BillingTask onConnected;

    @Override
    public void onBillingServiceDisconnected() {
        int retriesLeft = this.retriesLeft;
        HttpReporter.reportError("Google Iab startServiceConnection , onBillingServiceDisconnected connRetryCnt- " + retriesLeft);
        int remaining = retriesLeft - 1;
        final Activity currActivity = QCPlatformEx.getInstance().getGameMainActivity();
        // Nothing happens, retry included, when the game activity is gone or the client is already
        // ready again.
        if (currActivity != null && !currActivity.isFinishing() && !currActivity.isDestroyed()
                && (owner.billingClient == null || !owner.billingClient.isReady())) {
            if (!GoogleBilling.isRecentCall()) {
                ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play));
                if (remaining >= 0) {
                    // Runs on the main looper after 5000 ms with the already decremented count.
                    new Handler(Looper.getMainLooper()).postDelayed(new ConnectRetryUiTask(this, currActivity, remaining), 5000L);
                }
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int retriesLeft = this.retriesLeft - 1;
        if (billingResult == null) {
            ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_timeout_conn_to_google_play));
            if (retriesLeft >= 0) {
                owner.endConnection();
                // The old client is ended before its replacement is built, and the restart uses
                // the new instance.
                owner.billingClient = BillingClient.newBuilder(ActivityUtil.getAppContext()).enablePendingPurchases().setListener(owner).build();
                owner.runAfterStartConnection(this.onConnected, retriesLeft);
                return;
            }
            return;
        }
        int responseCodeQC = billingResult.getResponseCode();
        // Repeated failures only show a hint for the first few of every ten attempts
        boolean ifReportUserHint = false;
        if (responseCodeQC == 0) {
            owner.queryCount = responseCodeQC;
            owner.failCount = 0;
            owner.retryCount = 0;
        } else if (responseCodeQC == 5) {
            owner.retryCount++;
            if (owner.retryCount % 10 <= 3) {
                ifReportUserHint = true;
            }
        } else if (responseCodeQC == owner.queryCount) {
            owner.failCount++;
            if (owner.failCount % 10 <= 3) {
                ifReportUserHint = true;
            }
        } else {
            owner.queryCount = responseCodeQC;
            owner.failCount = 0;
            ifReportUserHint = true;
        }
        // Codes are BillingClient.BillingResponseCode values: -3 service timeout, -2 feature not
        // supported, -1 service disconnected, 0 OK, 1 user canceled, 2 service unavailable, 3
        // billing unavailable, 5 developer error, 6 error.
        switch (responseCodeQC) {
            case -3:
                if (ifReportUserHint) {
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_timeout_conn_to_google_play));
                }
                if (retriesLeft >= 0) {
                    owner.endConnection();
                    owner.billingClient = BillingClient.newBuilder(ActivityUtil.getAppContext()).enablePendingPurchases().setListener(owner).build();
                    owner.runAfterStartConnection(this.onConnected, retriesLeft);
                    break;
                }
                break;
            case -2:
                if (ifReportUserHint) {
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_feature_not_support));
                    break;
                }
                break;
            // Reconnects like -3 but without a toast.
            case -1:
                if (retriesLeft >= 0) {
                    owner.endConnection();
                    owner.billingClient = BillingClient.newBuilder(ActivityUtil.getAppContext()).enablePendingPurchases().setListener(owner).build();
                    owner.runAfterStartConnection(this.onConnected, retriesLeft);
                    break;
                }
                break;
            case 0:
                if (this.onConnected != null) {
                    this.onConnected.run();
                }
                break;
            case 1:
                break;
            case 2:
                if (ifReportUserHint) {
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                    break;
                }
                break;
            case 3:
                if (ifReportUserHint) {
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_function_not_support), true);
                    break;
                }
                break;
            case 5:
                // Only logs the debug message; the hint flag is not used here.
                Log.e("GIabDel", billingResult.getDebugMessage());
                break;
            case 6:
                if (ifReportUserHint) {
                    ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_err) + " - " + billingResult.getDebugMessage(), true);
                    break;
                }
                break;
            // Other codes, such as 4 or 7, always toast the raw code regardless of the hint flag.
            default:
                ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_giab_err) + "(" + billingResult.getResponseCode() + ")", true);
                break;
        }
        HttpReporter.reportError("Google Iab startServiceConnection finished with billingResult.getResponseCode()- " + responseCodeQC
                + " , debugMessage: " + billingResult.getDebugMessage());
    }

    public BillingConnectionListener(GoogleBilling owner, int retriesLeft, BillingTask onConnected) {
        this.owner = owner;
        this.retriesLeft = retriesLeft;
        this.onConnected = onConnected;
    }
}
