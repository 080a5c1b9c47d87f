/*
 * BillingTask that queries owned Google Play purchases of one type and passes any returned list to
 * GoogleBilling.processPurchases. With retryOnFail set, an INAPP query chains a SUBS query through
 * runWhenReady when GoogleBilling reports subscriptions in use. Otherwise, failures show a message
 * box unless SdkConfig hides it, and raise an IapHelper error on the UI thread. With retryOnFail
 * off, a failed query is at most reported through HttpReporter.
 */
package com.privirix.qcsdk.support;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.List;

public class PurchaseQueryTask implements BillingTask {
    public final GoogleBilling repository;
    public final String purchaseType;
    /**
     * Controls both the follow-up SUBS query and the player-facing error reports. When false, a
     * null result is dropped silently and a failed response only reaches HttpReporter.
     */
    public final boolean retryOnFail;
    /**
     * Appears only in the text of IapHelper errors, on the null-result and cannot-run paths.
     */
    public final int requestCode;

    public PurchaseQueryTask(GoogleBilling repository, String purchaseType, boolean retryOnFail, int requestCode) {
        this.repository = repository;
        this.purchaseType = purchaseType;
        this.retryOnFail = retryOnFail;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        repository.billingClient.queryPurchasesAsync(purchaseType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null) {
                    repository.processPurchases(list);
                    // The follow-up task has type SUBS, so it fails the INAPP check and does not
                    // chain again. The chain is therefore one step long.
                    if (retryOnFail && purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType()) {
                        repository.runWhenReady(new PurchaseQueryTask(repository, BillingClient.SkuType.SUBS, true, requestCode), 3, false);
                    }
                } else {
                    // A null result with no list is dropped when retry is off. With retry on, it
                    // either chains the SUBS query or shows a message and raises error 6 with
                    // requestCode.
                    if (billingResult == null) {
                        if (!retryOnFail) return;
                        if (purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType()) {
                            repository.runWhenReady(new PurchaseQueryTask(repository, BillingClient.SkuType.SUBS, true, requestCode), 3, false);
                        } else {
                            String message = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed);
                            message += " " + "billingResult null";
                            if (!SdkConfig.hideMsgBox)
                                ActivityUtil.openMsgBox(message);
                            ActivityUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    IapHelper.notifyGoogleError(6, "Purchase failed: " + requestCode);
                                }
                            });
                        }
                        return;
                    }

                    // From here billingResult is non-null, and every failed query is reported to
                    // the server whether or not retry is set.
                    HttpReporter.reportError("onPurchaseUpdate queryPurchases " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    // Example: an INAPP query with retry on, subscriptions in use and an OK
                    // response with no list chains the SUBS query and raises no error. The same
                    // response to the SUBS query raises error 9 instead.
                    if (retryOnFail) {
                        if (purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType()) {
                            repository.runWhenReady(new PurchaseQueryTask(repository, BillingClient.SkuType.SUBS, true, requestCode), 3, false);
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            ActivityUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    IapHelper.notifyGoogleError(9, "Purchase list null: " + requestCode);
                                }
                            });
                        } else {
                            // The response code is copied into a final local so that the UI-thread
                            // runnable can capture it.
                            final int code = billingResult.getResponseCode();
                            String message = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed);
                            message += " " + "billingResponseCode: " + code;
                            if (!SdkConfig.hideMsgBox)
                                ActivityUtil.openMsgBox(message);
                            ActivityUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    IapHelper.notifyGoogleError(6, "Purchase failed: " + code);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Called when the task cannot run. With retry set, it chains the SUBS query as on the other
     * paths or raises error 5 with requestCode; with retry off, nothing happens.
     */
    @Override
    public void onFailure() {
        if (retryOnFail) {
            if (purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType())
                repository.runWhenReady(new PurchaseQueryTask(repository, BillingClient.SkuType.SUBS, true, requestCode), 3, false);
            else
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        IapHelper.notifyGoogleError(5, "Purchase failed: " + requestCode);
                    }
                });
        }
    }
}
