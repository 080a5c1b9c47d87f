/*
 * Acknowledges one Google Play purchase through the billing client held by the GoogleBilling
 * helper. It turns the asynchronous result into a purchase-state code and passes that code to
 * IapHelper. The task is built with ready-made acknowledge params and the purchase they refer to.
 * run issues the acknowledge call, while onFailure covers the case where the task could not run
 * and posts error 5 to the UI thread. A null result is reported as error 6, and every other result
 * is forwarded with the purchase wrapped in a one-element list.
 */
package com.privirix.qcsdk.support;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class AcknowledgePurchaseTask implements BillingTask {
    /**
     * Only its billingClient is used, so that client must be set before run is called.
     */
    public final GoogleBilling helper;
    public final AcknowledgePurchaseParams params;
    public final Purchase purchase;

    public AcknowledgePurchaseTask(GoogleBilling helper, AcknowledgePurchaseParams params, Purchase purchase) {
        this.helper = helper;
        this.params = params;
        this.purchase = purchase;
    }

    @Override
    public void onFailure() {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                IapHelper.notifyGoogleError(5, "Acknowledge api failed ");

            }
        });
    }

    @Override
    public void run() {

        // The result arrives asynchronously through this listener, so none of the notifications
        // below happen before run returns.
        helper.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult == null) {
                    // Only this null branch hops to the UI thread; the notifyGooglePurchaseState
                    // calls below run on whichever thread delivers the listener callback.
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            IapHelper.notifyGoogleError(6, "Acknowledge billingResult null ");

                        }
                    });

                    HttpReporter.reportError("acknowledgeImpl query onAcknowledgePurchaseResponse failed billingResult null");
                    return;
                }

                // Every non-null response code goes to the error reporter, OK included.
                HttpReporter.reportError("acknowledgeImpl query onAcknowledgePurchaseResponse billingResult respCode:" + billingResult.getResponseCode());

                int responseCode = billingResult.getResponseCode();
                int ret;
                // The same one-element list is passed for every outcome, so the receiver always
                // sees exactly this purchase.
                ArrayList<Purchase> successfulPurchases = new ArrayList<>();
                successfulPurchases.add(purchase);
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        // One notification is sent per SKU, and each carries the whole list. A
                        // purchase holding two SKUs therefore yields two notifications, whose
                        // state can differ: 7 for an in-app SKU, 1 otherwise.
                        for (String orderId : purchase.getSkus()) {
                            int state;
                            String googleError = "";
                            String message = "Acknowledge pass，存在未消耗订单 ";
                            boolean isConsumable = SkuRegistry.instance.isInApp(orderId);
                            if (isConsumable) {
                                state = 7;
                            } else {
                                state = 1;
                            }
                            IapHelper.notifyGooglePurchaseState(successfulPurchases, state, googleError, message);
                        }
                        // Returning here skips the shared failure notification at the end.
                        return;

                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: //-3
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: //-1
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: //2
                        ret = 5;
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: //3
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: //-2
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR: //5
                        // 结果取决于最后一个商品是否为消耗型
                        ret = 7;
                        // Products [in-app, sub] end at 1, [sub, in-app] end at 7, and an empty
                        // product list keeps the initial 7.
                        Iterator<String> iterator = purchase.getProducts().iterator();
                        while (iterator.hasNext()){
                            String sku = iterator.next();
                            boolean isConsumable = SkuRegistry.instance.isInApp(sku);
                            if(isConsumable){
                                ret = 7;
                            }else{
                                ret = 1;
                            }
                        }
                        break;
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: //8
                        ret = 9;
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED: //1
                        ret = 3;
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: //4
                        ret = 6;
                        break;
                    // Any code not listed above falls here and maps to -1.
                    default:
                        ret = -1;
                        break;
                }

                // Failure notifications carry an empty Google error; the response code and debug
                // message go into the message text instead.
                IapHelper.notifyGooglePurchaseState(successfulPurchases, ret, "", "Acknowledge failed " + responseCode + " " + billingResult.getDebugMessage());
            }
        });
    }
}
