/*
 * BillingTask that queries owned Google Play purchases of one type. SUBS queries are stopped first
 * when the billing client lacks subscription support. A returned list goes to
 * GoogleBilling.processPurchases, and each query response is also reported through
 * HttpReporter.reportError. With retryOnFail set, an INAPP query chains a SUBS query when
 * GoogleBilling reports subscriptions in use. Otherwise failures raise IapHelper errors on the UI
 * thread: 9 for an OK response with no list, 6 for a failed or missing result, 5 when the task
 * cannot run.
 */
package com.privirix.qcsdk.support;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.List;

public class QueryPurchasesTask implements BillingTask {
    public final GoogleBilling repository;
    public final String purchaseType;
    /**
     * Controls the IapHelper error reports and the SUBS follow-up query. The message box for
     * unsupported subscriptions does not depend on it.
     */
    public final boolean retryOnFail;

    public QueryPurchasesTask(GoogleBilling repository, String purchaseType, boolean retryOnFail) {
        this.repository = repository;
        this.purchaseType = purchaseType;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public void run() {
        // Without subscription support, a SUBS query never reaches the billing client. The message
        // box depends only on SdkConfig.hideMsgBox, while the IapHelper error also needs
        // retryOnFail.
        if (this.purchaseType.equals(BillingClient.SkuType.SUBS)) {
            if (!GoogleBilling.isSubsSupported(repository)) {
                if (!SdkConfig.hideMsgBox)
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_google_purchase_err));

                if (retryOnFail) {
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            IapHelper.notifyGoogleError(6, "not Supported Subscription");
                        }
                    });
                }
                return;
            }
        }
        repository.billingClient.queryPurchasesAsync(purchaseType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Any non-null list, even an empty one, counts as success. The size is reported,
                // so 0 means the query worked but found no purchases.
                if (list != null) {
                    repository.processPurchases(list);
                    HttpReporter.reportError("queryPurchases onQueryPurchasesResponse success , List<Purchase> size\uff1a" + list.size());
                    // The follow-up has type SUBS, so it passes through the support check above
                    // and does not chain again.
                    if (retryOnFail && purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType())
                        repository.runWhenReady(new QueryPurchasesTask(repository, BillingClient.SkuType.SUBS, true), 3, false);
                } else {
                    if (billingResult != null) {
                        int responseCode = billingResult.getResponseCode();
                        // OK with no list: with retry on, it chains SUBS or raises error 9. The
                        // server report below is sent either way.
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // no purchase list
                            if (retryOnFail) {
                                if (purchaseType.equals(BillingClient.SkuType.INAPP) &&
                                        GoogleBilling.instance.isSubsType()) {
                                    repository.runWhenReady(new QueryPurchasesTask(repository, BillingClient.SkuType.SUBS, true), 3, false);
                                } else {
                                    ActivityUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            IapHelper.notifyGoogleError(9, "queryPurchases onQueryPurchasesResponse list null");
                                        }
                                    });
                                }
                            }
                            HttpReporter.reportError("queryPurchases onQueryPurchasesResponse success , List<Purchase> is null \uff0c\u5373\u6682\u4e0d\u5b58\u5728\u672a\u6d88\u8017\u7684\u8ba2\u5355");
                        } else {
                            // A non-OK code branches the same way as a missing result. It differs
                            // in the server report, which carries the response code.
                            if (retryOnFail) {
                                if (purchaseType.equals(BillingClient.SkuType.INAPP) &&
                                        GoogleBilling.instance.isSubsType()) {
                                    repository.runWhenReady(new QueryPurchasesTask(repository, BillingClient.SkuType.SUBS, true), 3, false);
                                } else {
                                    ActivityUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            IapHelper.notifyGoogleError(6, "queryPurchases onQueryPurchasesResponse failed");
                                        }
                                    });
                                }
                            }
                            HttpReporter.reportError("queryPurchases onQueryPurchasesResponse failed , billingResult.getResponseCode() -" + responseCode);
                        }
                    } else { // if billingResult is null
                        // No result at all follows the same branching as a failed response and
                        // raises error 6 when there is no SUBS follow-up.
                        if (retryOnFail) {
                            if (purchaseType.equals(BillingClient.SkuType.INAPP) &&
                                    GoogleBilling.instance.isSubsType()) {
                                // Query Purchase of Subscription
                                repository.runWhenReady(new QueryPurchasesTask(repository, BillingClient.SkuType.SUBS, true), 3, false);
                            } else {
                                ActivityUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        IapHelper.notifyGoogleError(6, "queryPurchases onQueryPurchasesResponse billingResult is null");
                                    }
                                });
                            }
                        }
                        HttpReporter.reportError("queryPurchases onQueryPurchasesResponse billingResult is null\uff0c\u5373\u67e5\u8be2\u5df2\u8d2d\u4e70\u5546\u54c1\u5931\u8d25");
                    }
                }
            }
        });
    }

    /**
     * Here the SUBS follow-up goes through runWithRetry instead of runWhenReady. With retry off,
     * nothing is reported at all.
     */
    @Override
    public void onFailure() {
        if (retryOnFail) {
            if (purchaseType.equals(BillingClient.SkuType.INAPP) && GoogleBilling.instance.isSubsType())
                repository.runWithRetry(new QueryPurchasesTask(repository, BillingClient.SkuType.SUBS, true), false);
            else
                ActivityUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        IapHelper.notifyGoogleError(5, "queryPurchasesAsync failed");
                    }
                });
        }
    }
}
