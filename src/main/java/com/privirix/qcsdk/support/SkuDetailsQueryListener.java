/*
 * Handles the result of a Play Billing SKU details query made for one wanted sku out of a
 * requested list. Each non-null result code is reported through HttpReporter. On success, returned
 * SkuDetails are cached in SkuRegistry. When the wanted sku is among them, the app callback
 * receives it, and a PurchaseFlow queued on GoogleBilling.runWhenReady is handed to
 * IapHelper.checkGoogleUserPay. Each failure code shows a localized message box, unless
 * SdkConfig.hideMsgBox is set, and sends a purchase state or error notice through IapHelper.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkuDetailsQueryListener implements SkuDetailsResponseListener {
    public final GoogleBilling billing;
    public final Activity activity;
    public final List skus;
    public final String sku;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
        // A null result is handled as a failure before any code is read, so the calls below never
        // run on null.
        if (billingResult == null) {
            IapHelper.notifyGoogleError(6, "get SkuDetail err");
            HttpReporter.reportError("purchase query onSkuDetailsResponse failed billingResult null");
            return;
        }
        // Logged for every non-null result, success included, before the switch picks a branch.
        HttpReporter.reportError("purchase query onSkuDetailsResponse billingResult respCode:"+billingResult.getResponseCode());

        String text;
        switch (billingResult.getResponseCode()) {
            // Code -2 shows the feature-not-supported text and reports purchase state 6.
            case -2:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_feature_not_support);
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, 6, "",
                        "Query for purchase failed " + billingResult.getResponseCode()
                                + billingResult.getDebugMessage());
                break;
            // Codes -3 and -1 share the disconnect text and state 5, the same handling as code 2
            // below.
            case -3:
            case -1:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play);
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, 5, "",
                        "Query for purchase failed " + billingResult.getResponseCode()
                                + billingResult.getDebugMessage());
                break;
            case 0:
                // A zero code with a null or empty list skips this block and falls to the
                // get-SKU-detail-failed handling after it.
                if (skuDetails != null && skuDetails.size() != 0) {
                    boolean hasSku = false;
                    for (int n = 0; n < skuDetails.size(); ++n) {
                        SkuDetails skuDetail = skuDetails.get(n);
                        // Each detail is cached and logged until the wanted sku is found; the loop
                        // then breaks, so details after the match are neither cached nor logged.
                        SkuRegistry.instance.setSkuDetails(skuDetail.getSku(), skuDetail);
                        HttpReporter.reportError("Query SkuDetails success , sku- " + skuDetail.getSku()
                                + " OriginalJson："+skuDetail.getOriginalJson());
                        // The match must be exact, and equals is called on this.sku, so sku must
                        // be non-null.
                        if (this.sku.equals(skuDetail.getSku())) {
                            hasSku = true;
                            // The app callback receives a one-element list holding only the
                            // matched detail.
                            ArrayList<SkuDetails> skuList = new ArrayList<>(1);
                            skuList.add(skuDetail);
                            CallbackRegistry.getCallback().onIabQuerySkuDetailsSuccess(skuList);

                            // The purchase flow is not started here; it is wrapped in a Runnable
                            // and handed to IapHelper.checkGoogleUserPay with the matched detail.
                            IapHelper.checkGoogleUserPay(this.activity, skuDetail, new Runnable() {
                                @Override
                                public void run() {
                                    billing.runWhenReady(new PurchaseFlow(billing, skuDetail,
                                            activity), 3, false);
                                }
                            });
                            break;
                        }
                    }
                    // Reached only when the list was non-empty but lacked the wanted sku; it
                    // reports error 13, the same code as the empty-list case below.
                    if (!hasSku) {
                        IapHelper.notifyGoogleError(13, "get SkuDetail err");
                    }
                    // Returns so the empty-list handling below is skipped.
                    return;
                }
                text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_get_skudetail_failed);
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                // Builds a comma-joined list of the requested skus for the report, with a trailing
                // comma; skus a and b give "a,b,".
                StringBuilder logMsg = new StringBuilder();
                Iterator<String> inter = skus.iterator();
                while (inter.hasNext()) {
                    logMsg.append(inter.next()).append(",");
                }
                String msg = "purchase no SKUDetails gotten , skus- " + logMsg;
                HttpReporter.reportError(msg);
                Log.e("GIabDel", msg);
                IapHelper.notifyGoogleError(13, "get SkuDetail empty");
                break;
            // Code 2 is handled like -3 and -1: disconnect text and state 5.
            case 2:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play);
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, 5, "",
                                "Query for purchase failed " + billingResult.getResponseCode()
                                        + billingResult.getDebugMessage());
                break;
            // Codes 3 and 4 differ only in their message text; both report state 6.
            case 3:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_function_not_support);
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, 6, "",
                                "Query for purchase failed " + billingResult.getResponseCode()
                                        + billingResult.getDebugMessage());
                break;
            case 4:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_item_unavailable);
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, 6, "",
                                "Query for purchase failed " + billingResult.getResponseCode()
                                        + billingResult.getDebugMessage());
                break;
            // Any other code shows a generic query-failed text with the code and debug message in
            // parentheses, for example "(5 msg)" for code 5, and reports state -1.
            default:
                if (!SdkConfig.hideMsgBox) {
                    text = ActivityUtil.getLocalizedString(R.string.qc_err_giab_query_purchase_fail) + '('
                            + billingResult.getResponseCode() + ' ' + billingResult.getDebugMessage() + ')';
                    ActivityUtil.openMsgBox(text, this.activity);
                }
                IapHelper.notifyGooglePurchaseState(null, -1, "",
                                "Query for purchase failed " + billingResult.getResponseCode()
                                        + billingResult.getDebugMessage());
        }
    }

    /**
     * skus is used only for the empty-result log; sku is the one item whose details can start a
     * purchase.
     */
    public SkuDetailsQueryListener(GoogleBilling billing, Activity activity, List skus, String sku) {
        this.billing = billing;
        this.activity = activity;
        this.skus = skus;
        this.sku = sku;
    }
}
