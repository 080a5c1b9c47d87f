/*
 * Wraps the billing client behind one shared instance: it builds and reconnects the client on
 * demand, queries sku details in batches, and acknowledges or consumes purchases, turning the
 * outcomes into HttpReporter lines and into state codes or JSON sent to IapHelper and the
 * registered callback. Work that needs the service is wrapped in a BillingTask and handed to
 * runWhenReady, which runs it at once on a ready client or otherwise starts a connection whose
 * BillingSetupListener or BillingConnectionListener receives the task. The object is also the
 * client's purchase listener, so purchase flows come back through onPurchasesUpdated.
 * SkuRegistry.instance holds the purchases, sku details and per-sku flags read and written here.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleBilling implements PurchasesUpdatedListener {
    private static final String TAG         = "GIabDel";

    /**
     *  sku types to handle, may contain "inapp" and/or "subs"
     */
    public  String skuType                  = BillingClient.SkuType.INAPP;

    /**
     * Eagerly created shared instance; the sku type checks in onPurchasesUpdated go through this
     * field, so they follow this object's skuType even when another GoogleBilling receives the
     * update.
     */
    public  static  GoogleBilling   instance        = new GoogleBilling();

    //////////////////////////////////////////////////////////////////////////////////////////////
    // STATE
    //////////////////////////////////////////////////////////////////////////////////////////////

    // Purchase retry constants
    private static final int RETRY_MAX_COUNT = 3;
    public int retryCount = 0;

    public  int failCount = 0;

    public int queryCount = 0;

    //////////////////////////////////////////////////////////////////////////////////////////////
    // BILLING
    //////////////////////////////////////////////////////////////////////////////////////////////
    public BillingClient billingClient = null;

    //////////////////////////////////////////////////////////////////////////////////////////////
    // INTERFACE
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null result cannot be classified, so error 6 is raised through IapHelper on the UI
        // thread, the case is reported, and no purchase is processed.
        if (billingResult == null) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    String msg = "onPurchasesUpdated failed, billingResult null";

                    IapHelper.notifyGoogleError(6, msg);

                }
            });
            HttpReporter.reportError("PurchasesUpdatedListener query onPurchasesUpdated failed billingResult null");
            return;
        }

        // Only used in the report line below; an empty list is described the same way as a null
        // one.
        String extMsg = "";
        if (purchases != null && purchases.size()>0) {
            extMsg = ", purchases.size()：" + purchases.size();
        } else {
            extMsg = ", purchases is null ";
        }

        // Every non-null result is reported before it is handled, with the purchase count or a
        // note that there is none.
        HttpReporter.reportError("PurchasesUpdatedListener query onPurchasesUpdated billingResult respCode:" + billingResult.getResponseCode() + extMsg);

        int responseCode = billingResult.getResponseCode();
        // Each response code maps to one reaction: process the purchases, re-query owned
        // purchases, reconnect, or notify IapHelper with a state code and messages; codes not
        // listed fall to the default case with state -1.
        switch (responseCode) {
        case BillingClient.BillingResponseCode.OK:
            // OK with a null list does nothing; an empty list still goes through processPurchases,
            // which then only refreshes SkuRegistry and notifies nobody.
            if (purchases != null) {
                processPurchases(purchases);
            }
            break;

        case BillingClient.BillingResponseCode.USER_CANCELED:
            // The cancel is forwarded with state 3 and a localized message; purchases may be null
            // here and is passed on as it is.
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    3,
                    ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_cancelled),
                    "Cancelled");
            break;

        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
            HttpReporter.reportError("onPurchaseUpdate ITEM_ALREADY_OWNED - " + billingResult.getDebugMessage());

            // Ownership is re-checked by querying purchases of the singleton's sku type; when
            // skuType names both types only INAPP is queried because of the else-if.
            // RETRY_MAX_COUNT (3) goes in as the attempt and false selects the runWhenConnected
            // path.
            if (instance.isInAppType()) {
                runWhenReady(new PurchaseQueryTask(this, BillingClient.SkuType.INAPP, true, responseCode), RETRY_MAX_COUNT, false);
            } else if (instance.isSubsType()) {
                runWhenReady(new PurchaseQueryTask(this, BillingClient.SkuType.SUBS, true, responseCode), RETRY_MAX_COUNT, false);
            }

            break;
        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
            Log.w(TAG,"onPurchaseUpdate SERVICE_TIMEOUT, retry");
            // Same type choice as ITEM_ALREADY_OWNED, but through runWithRetry and a
            // QueryPurchasesTask that gets no response code.
            if (instance.isInAppType()) {
                runWithRetry(new QueryPurchasesTask(this, BillingClient.SkuType.INAPP, true), false);
            } else if (instance.isSubsType()) {
                runWithRetry(new QueryPurchasesTask(this, BillingClient.SkuType.SUBS, true), false);
            }
            break;

        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
        {
            Log.i(TAG, "Service broken, retry");
            // The message box depends only on SdkConfig.hideMsgBox; the re-query below runs either
            // way.
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_disconnect_to_google_play));
            }

            // The re-query is wrapped in a task so it only runs once runWhenConnected has a ready
            // client; onFailure, when invoked, reports error 5 with the response code on the UI
            // thread.
            BillingTask task = new BillingTask()
            {
                @Override
                public void run()
                {
                    if (instance.isInAppType()) {
                        // GoogleBilling.this is needed because a plain this here would be the
                        // anonymous BillingTask.
                        runWithRetry(new QueryPurchasesTask(GoogleBilling.this, BillingClient.SkuType.INAPP, true), false);
                    } else if (instance.isSubsType()) {
                        runWithRetry(new QueryPurchasesTask(GoogleBilling.this, BillingClient.SkuType.SUBS, true), false);
                    }
                }

                @Override
                public void onFailure()
                {
                    ActivityUtil.runOnUIThread(
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    String msg = "Purchase failed: " + responseCode;
                                    IapHelper.notifyGoogleError(
                                            5,
                                            msg);
                                }
                            });
                }
            };

            // A ready client runs the task at once; otherwise the client is rebuilt if closed and
            // a connection is started with the task attached.
            runWhenConnected(task);
        }
        break;

        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
        {
            Log.w(TAG, "onPurchasesUpdated SERVICE_UNAVAILABLE");
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
            }

            // No retry for this code: the user may see a box and IapHelper gets error 5 straight
            // away.
            String msg = "onPurchasesUpdated SERVICE_UNAVAILABLE";
            IapHelper.notifyGoogleError(
                    5,
                    msg);
        }
        break;

        // ITEM_UNAVAILABLE, FEATURE_NOT_SUPPORTED and BILLING_UNAVAILABLE all send state 6 and
        // differ only in the localized reason appended to the generic failure text.
        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            {
                String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed)
                        + " " + ActivityUtil.getLocalizedString(R.string.qc_err_giab_item_unavailable);
                IapHelper.notifyGooglePurchaseState(
                        purchases,
                        6,
                        msg,
                        msg + " billingResultCode: " + responseCode
                                + " , billingResultMessage: " + billingResult.getDebugMessage());
            }

            break;

        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
        {
            // State 9 here is the same code consumePurchase sends when a consume returns OK or
            // ITEM_NOT_OWNED.
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed)
                    + " billingResultCode: " + responseCode
                    + " , billingResultMessage: " + billingResult.getDebugMessage();
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    9,
                    msg,
                    msg + " " + billingResult.getDebugMessage());
        }
        break;

        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            Log.w(TAG,"onPurchaseUpdate DEVELOPER_ERROR " + billingResult.getDebugMessage());
            // DEVELOPER_ERROR sends no user message (null) and state -1; only the debug text
            // travels in the last argument.
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    -1,
                    null,
                    "onPurchaseUpdate DEVELOPER_ERROR " + billingResult.getDebugMessage());
            break;

        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
        {
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed)
                    + " " + ActivityUtil.getLocalizedString(R.string.qc_err_giab_feature_not_support);
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    6,
                    msg,
                    msg + " billingResultCode: " + responseCode
                            + " , billingResultMessage: " + billingResult.getDebugMessage());
        }

        break;

        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
        {
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed)
                    + " " + ActivityUtil.getLocalizedString(R.string.qc_err_giab_function_not_support);
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    6,
                    msg,
                    msg + " billingResultCode: " + responseCode
                            + " , billingResultMessage: " + billingResult.getDebugMessage());
        }

        break;

        default:
        {
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_giab_purchase_failed)
                    + " billingResultCode: " + responseCode
                    + " , billingResultMessage: " + billingResult.getDebugMessage();
            // Locale.getDefault() only affects the %d part; for code 99 and debug text "x" the
            // result is "onPurchasesUpdated : 99: x", keeping the space from the literal.
            String retrySuggestMsg = String.format(Locale.getDefault(),
                    "%s: %d: %s", "onPurchasesUpdated ",
                    responseCode, billingResult.getDebugMessage());
            IapHelper.notifyGooglePurchaseState(
                    purchases,
                    -1,
                    msg,
                    retrySuggestMsg);
        }
        break;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // CODE
    //////////////////////////////////////////////////////////////////////////////////////////////

    //1确认购买应用内商品
    public void acknowledgePurchase(Purchase purchase) {
        // The token names the purchase to acknowledge; the AcknowledgePurchaseTask carries both
        // the params and the purchase and goes through runWhenReady on the reconnect path (false),
        // with RETRY_MAX_COUNT as the attempt.
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        HttpReporter.reportError("acknowledgeImpl query，调用google api 确认购买应用内商品："+purchase.getOrderId());

        AcknowledgePurchaseTask atask = new AcknowledgePurchaseTask(this, acknowledgePurchaseParams, purchase);
        runWhenReady(atask, RETRY_MAX_COUNT, false);
    }

    /**
     * Finishes a purchase for skuId using the copy cached in SkuRegistry: an in-app purchase is
     * consumed, a subscription is reported straight to the callback with state 0 and its
     * auto-renewing flag, and when nothing is cached the work goes to a GoogleConsumeTask run
     * through runWhenReady. A null tag becomes "" because consumePurchase asserts a non-null
     * extra; objectId only reaches the GoogleConsumeTask.
     */
    public void processPurchase(
            final JSONObject object,
            final String skuId,
            final String tag,
            final String objectId)
    {
        Purchase purchase = SkuRegistry.instance.getPurchase(skuId);
        boolean isInApp = SkuRegistry.instance.isInApp(skuId);
        if (purchase != null) {
            if (isInApp) {
                consumePurchase(object, purchase, tag == null ? "" : tag);
            }
            else {
                Log.i(TAG, "subs order not need google consume");

                try {
                    JSONObject params = new JSONObject();
                    params.put("order_id",   purchase.getOrderId());
                    // JSONObject.put replaces an existing key, so for a purchase with several skus
                    // only the last one ends up under "sku".
                    List<String> skus = purchase.getSkus();
                    for (String sku : skus) {
                        params.put("sku", sku);
                    }

                    params.put("state", 0);
                    params.put("channel", "google");
                    params.put("purchase_is_auto_renewing", purchase.isAutoRenewing());

                    CallbackRegistry.getCallback().iabPurchaseCallback(params);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            BillingTask task = new GoogleConsumeTask(this, isInApp, object, skuId, tag, objectId);
            runWhenReady(task, RETRY_MAX_COUNT, false);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // IMPLEMENT
    //////////////////////////////////////////////////////////////////////////////////////////////

    public final void consumePurchase(final JSONObject object, final Purchase purchase, final String extra) {
        // The assert only fires with assertions enabled. The consume runs inside a BillingTask so
        // it waits for a ready client, and its listener turns the outcome into a callback state: 9
        // for OK or ITEM_NOT_OWNED, 8 for any other code. A null result, or onFailure when the
        // task cannot run, raises error 8 with object through IapHelper on the UI thread.
        assert extra != null;
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        HttpReporter.reportError("consumeImpl query，调用google api 发起实际消耗："+purchase.getOrderId());

        BillingTask task = new BillingTask() {
                @Override
                public void run() {
                    final ConsumeParams params = consumeParams;
                    ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                                String logMsg;
                                if(billingResult == null) {
                                    logMsg = "google api consumeImpl query consumeAsync failed billingResult null";
                                    ActivityUtil.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                IapHelper.notifyGoogleErrorWithObject(object, 8, "google api consumeImpl query consumeAsync failed billingResult null");
                                            }
                                        });

                                    HttpReporter.reportError("实际消耗结果："+logMsg);
                                    return;
                                }

                                HttpReporter.reportError("实际消耗结果：consumeImpl query consumeAsync billingResult respCode:"+billingResult.getResponseCode());

                                int responseCode = billingResult.getResponseCode();
                                // ITEM_NOT_OWNED counts as a pass, so a purchase the client no
                                // longer reports as owned gets the same state 9 as a fresh
                                // consume.
                                if (responseCode == BillingClient.BillingResponseCode.OK
                                        || responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
                                {
                                    logMsg = "consumeImpl " + responseCode + " Consume pass " + purchase.getOriginalJson();

                                    String orderId = purchase.getOrderId();

                                    try {
                                        JSONObject params = new JSONObject();
                                        params.put("order_id",   purchase.getOrderId());
                                        List<String> skus = purchase.getSkus();
                                        for (String sku : skus) {
                                            params.put("sku", sku);
                                        }

                                        params.put("state", 9);
                                        params.put("channel", "google");

                                        CallbackRegistry.getCallback().iabPurchaseCallback(params);
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        JSONObject params = new JSONObject();
                                        params.put("order_id",   purchase.getOrderId());
                                        List<String> skus = purchase.getSkus();
                                        for (String sku : skus) {
                                            params.put("sku", sku);
                                        }

                                        params.put("state", 8);
                                        params.put("channel", "google");

                                        CallbackRegistry.getCallback().iabPurchaseCallback(params);
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    logMsg = "consumeImpl Consume failed " + responseCode + " " + billingResult.getDebugMessage() + " " + purchase.getOriginalJson();
                                }

                                // Both branches end here, so every non-null consume result is
                                // reported once together with the purchase's original JSON.
                                HttpReporter.reportError(logMsg);
                            }
                        };

                    // consumeAsync returns at once; the outcome arrives later in the listener
                    // above.
                    billingClient.consumeAsync(params, listener);
                }

                @Override
                public void onFailure() {
                    ActivityUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {

                            IapHelper.notifyGoogleErrorWithObject(object, 8, "consumeImpl Consume error ");
                        }
                    });
                }
            };

        BillingTask atask = task;
        runWhenReady(atask, RETRY_MAX_COUNT, false);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Utility methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    public final void querySkuDetailsAsync(
            List<String> skus,
            String type,
            SkuDetailsResponseListener listener,
            BillingTask failTask)
    {
        // Wraps the sku details query in a BillingTask. With a failTask, a failure is forwarded to
        // it and the reconnect path through runWhenConnected is used; with none,
        // doQueryNextPurchase becomes true, the attempt-based runAfterStartConnection path is
        // taken and onFailure does nothing.
        final SkuDetailsParams params =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skus)
                        .setType(type)
                        .build();
        BillingTask task = new BillingTask() {
                @Override
                public void run() {
                    billingClient.querySkuDetailsAsync(params, listener);
                }

                @Override
                public void onFailure() {
                    if (failTask != null)
                        failTask.onFailure();
                }
            };

        runWhenReady(task, RETRY_MAX_COUNT, failTask == null);
    }

    /**
     * Tells whether the previous call was less than 10 seconds ago and records this call's time.
     * The first call sees lastCallMillis 0 and returns false; calls at t = 20000 and t = 29000 ms
     * give true for the second, and a third at 40000 ms gives false since 11000 ms passed. Each
     * call moves the mark, so calls spaced under 10 s apart keep returning true.
     */
    public static boolean isRecentCall()
    {
        boolean isRecent;
        long currentTime = System.currentTimeMillis();
        isRecent = currentTime - lastCallMillis < 10000;

        lastCallMillis = currentTime;
        return isRecent;
    }

    /**
     * Runs task at once on a ready client; otherwise builds a new client only when none exists or
     * the old one is CLOSED, reusing one that is still connecting or disconnected, and starts a
     * connection whose BillingSetupListener receives the task. A null task is allowed and then
     * only the connection is started. A new client uses the application context from ActivityUtil,
     * pending purchases enabled and this object as purchase listener.
     */
    public final void runWhenConnected(BillingTask task)
    {
        if(this.billingClient != null && this.billingClient.isReady())
        {
            if (task != null)
                task.run();

            return;
        }

        if (billingClient == null || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED)
        {
            billingClient = BillingClient.newBuilder(ActivityUtil.getAppContext())
                    .enablePendingPurchases()
                    .setListener(this).build();
        }

        Log.i(TAG, "mBillingClient startServiceConnection2");
        billingClient.startConnection(new BillingSetupListener(this, task));
    }

    /**
     * Same ready check and client rebuild rule as runWhenConnected, but the task goes to a
     * BillingConnectionListener together with attempt. ConnectRetryUiTask and ConnectRetryRunnable
     * call back into this method with the listener's onConnected task and its attempt, so a retry
     * re-enters here on the UI thread.
     */
    public final void runAfterStartConnection(BillingTask task, int attempt)
    {
        if(this.billingClient != null && this.billingClient.isReady())
        {
            if (task != null)
                task.run();

            return;
        }

        if (billingClient == null || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            billingClient = BillingClient.newBuilder(ActivityUtil.getAppContext())
                    .enablePendingPurchases()
                    .setListener(this).build();
        }

        Log.i(TAG, "mBillingClient startConnection");
        billingClient.startConnection(new BillingConnectionListener(this, attempt, task));
    }

    /**
     * Single entry for billing work: a ready client runs task immediately on the caller's thread;
     * otherwise doQueryNextPurchase picks the connection path, true for the attempt-counted
     * BillingConnectionListener route and false for the BillingSetupListener route. task must be
     * non-null here, since the ready branch calls it without the null check the two connection
     * methods make.
     */
    public final void runWhenReady(BillingTask task, int attempt, boolean doQueryNextPurchase)
    {
        if (this.billingClient != null && this.billingClient.isReady()) {
            task.run();
        }
        else if(doQueryNextPurchase)
        {
            runAfterStartConnection(task, attempt);
        }
        else
        {
            runWhenConnected(task);
        }
    }

    /**
     * Shorthand that fixes attempt to RETRY_MAX_COUNT (3).
     */
    public final void runWithRetry(BillingTask task, boolean doQueryNextPurchase)
    {
        runWhenReady(task, RETRY_MAX_COUNT, doQueryNextPurchase);
    }

    /**
     * SkuRegistry gets the whole list first, purchases in any state included, so later getPurchase
     * lookups can find them. Only PURCHASED entries go further: unacknowledged ones are
     * acknowledged one by one, acknowledged ones are split into an in-app batch sent with state 7
     * and a subscription batch sent with state 1, each notified once and only when non-empty.
     */
    public final void processPurchases(List<Purchase> purchases) {
        SkuRegistry.instance.updatePurchases(purchases);

        List<Purchase> pendingList = new ArrayList<Purchase>();
        List<Purchase> toBeAck     = new ArrayList<Purchase>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
            {
                /**
                 * Acknowledge purchases that have not been acknowledged yet.
                 */
                if (!purchase.isAcknowledged() ) {
                    acknowledgePurchase(purchase);
                } else {
                    // Defaults to in-app when the purchase lists no skus; otherwise the last sku's
                    // registry answer decides, since each pass overwrites the flag.
                    boolean isInApp = true;
                    List<String> skuList = purchase.getSkus();
                    for (String sku : skuList) {
                        isInApp = SkuRegistry.instance.isInApp(sku);
                    }
                    if (isInApp) {
                        pendingList.add(purchase);
                    } else {
                        toBeAck.add(purchase);
                    }
                }
            }
        }


        if (pendingList.size() > 0) {
            IapHelper.notifyGooglePurchaseState(pendingList, 7, "", "process purchases");
        }

        if (toBeAck.size() > 0) {
            IapHelper.notifyGooglePurchaseState(toBeAck, 1, "", "process purchases");
        }
    }

    /**
     * Queries skus in batches of at most 20: the callback removes the batch from skus, so the
     * caller's list shrinks each round and the method calls itself until the list is empty. For 45
     * skus the rounds take 20, 20 and 5. details and failed collect results across rounds and
     * reach the callback only at the end, and only when notifyToUnity is true.
     */
    public final void querySkuDetailsByGroup(
            final List<String> skus,
            final String type,
            final List<SkuDetails> details,
            final List<String> failed,
            final boolean notifyToUnity)
    {
        // activeGroup and currentActiveGroup are one list under two names; the batch is copied out
        // of skus so removing it from skus in the callback cannot change it.
        final List<String> activeGroup = new ArrayList<>(20);
        final List<String> currentActiveGroup = activeGroup;
        for (int i = 0 ; i < skus.size() && i < 20 ; ++i)
        {
            currentActiveGroup.add(skus.get(i));
        }

        // failTask is null, so querySkuDetailsAsync takes the runAfterStartConnection path.
        querySkuDetailsAsync(
                activeGroup,
                type,
                new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
                    {
                        int responseCode = billingResult.getResponseCode();

                        // The batch leaves skus before its outcome is checked, so a failed batch
                        // is never retried. removeAll also drops equal strings lying past the
                        // first 20, so a duplicate sku further on is not queried again.
                        skus.removeAll(currentActiveGroup);

                        // A non-OK code marks the whole batch failed, whichever of its skus might
                        // have resolved.
                        if (responseCode != BillingClient.BillingResponseCode.OK)
                        {
                            String reportContent = "";
                            for (String val : currentActiveGroup) {
                                reportContent += val + ",";
                            }

                            HttpReporter.reportError("Query SkuDetails failed - " + "billingResultCode："+responseCode+", billingResultMessage："+billingResult.getDebugMessage()+", skus- " + reportContent);

                            failed.addAll(currentActiveGroup);
                        }
                        else if (skuDetailsList != null && skuDetailsList.size() != 0)
                        {
                            for (SkuDetails d : skuDetailsList)
                            {
                                SkuRegistry.instance.setSkuDetails(d.getSku(),  d);
                                details.add(d);


                                String content = "Query SkuDetails success " + ", sku- " + d.getSku()+ " OriginalJson：" + d.getOriginalJson();
                                HttpReporter.reportError(content);

                            }
                        }
                        else
                        {
                            StringBuilder skusLog = new StringBuilder();
                            for (String val : currentActiveGroup) {
                                skusLog.append(val).append(",");
                            }
                            String log = "querySkuDetailsByGroup no SKUDetails gotten , skus- " + skusLog;
                            Log.e(TAG, log);


                            HttpReporter.reportError(log);

                            // With notifyToUnity false, skus flagged for consumption go one by one
                            // to IapHelper.processProductList as a one-element sku_list; the flag
                            // is cleared before the call, so each flagged sku is handed over at
                            // most once until it is flagged again.
                            if (!notifyToUnity)
                            {
                                for (String val : currentActiveGroup)
                                {
                                    if (SkuRegistry.instance.getNeedsConsume(val))
                                    {
                                        try
                                        {
                                            JSONObject object = new JSONObject();
                                            JSONArray skusList = new JSONArray();

                                            JSONObject sku = new JSONObject();
                                            sku.put("sku", val);
                                            sku.put("consumable", !SkuRegistry.instance.isInApp(val));

                                            skusList.put(sku);
                                            object.put("sku_list", skusList);
                                            SkuRegistry.instance.setNeedsConsume(val,  false);

                                            IapHelper.processProductList(object, false);
                                        }
                                        catch(Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // With notifyToUnity true, an OK answer that carries no details
                                // counts as failure for the whole batch.
                                failed.addAll(currentActiveGroup);
                            }
                        }

                        // Only the round that empties skus reports, and only for notifyToUnity:
                        // the fail callback comes first when failed is non-empty, then the success
                        // callback runs even with an empty details list.
                        if (skus.isEmpty())
                        {
                            if (notifyToUnity)
                            {
                                if (!failed.isEmpty())
                                {
                                    CallbackRegistry.getCallback().onIabQuerySkuDetailsFail(failed);

                                    String reportContent = "";
                                    for (String val : failed) {
                                        reportContent += val + ",";
                                    }

                                    String content = "Query SkuDetails onIabQuerySkuDetailsFail " + ", skus- " + reportContent;
                                    HttpReporter.reportError(content);

                                }

                                CallbackRegistry.getCallback().onIabQuerySkuDetailsSuccess(details);

                                String reportContent = "";
                                for (SkuDetails val : details) {
                                    reportContent += val.getSku() + ",";
                                }

                                String content = "Query SkuDetails onIabQuerySkuDetailsSuccess " + ", skus- " + reportContent;
                                HttpReporter.reportError(content);

                            }
                        }
                        else
                        {
                            Log.d(TAG, skus.size() + " detail(s) remain to query");
                            // The recursion starts from the callback, so each round waits for the
                            // previous answer; the shared details and failed lists carry the
                            // results forward.
                            querySkuDetailsByGroup(skus, type, details, failed, notifyToUnity);
                        }
                    }
                }

                ,null
        );
    }

    /**
     * Queries sku details for the skus in the array, consumable ones as inapp and the others as subs.
     * @param skuDetailsArray json objects holding a "sku" and an optional "consumable" flag
     * @param notifyToUnity whether the query results are passed to the purchase callback
     */
    public void querySkuDetailsFromJson(JSONArray skuDetailsArray, boolean notifyToUnity)
    {
        // Example: [{"sku":"a"},{"sku":"b","consumable":false}] puts a in the INAPP list, since a
        // missing flag defaults to true, and b in the SUBS list. A JSONException on any element,
        // such as a missing "sku", returns before any query is made, even for elements already
        // parsed.
        int numSkus = skuDetailsArray.length();

        List<String> inAppSkus = new ArrayList<>();
        List<String> subSkus = new ArrayList<>();
        for (int i = 0 ; i < numSkus ; ++i)
        {
            try
            {
                JSONObject skuObject = skuDetailsArray.getJSONObject(i);
                String sku = skuObject.getString("sku");
                boolean consumable;
                if (skuObject.has("consumable"))
                {
                    consumable = skuObject.getBoolean("consumable");
                }
                else
                {
                    consumable = skuObject.optBoolean("consumable", true);
                }

                if (consumable)
                {
                    inAppSkus.add(sku);
                }
                else
                {
                    subSkus.add(sku);
                }
                // SkuRegistry's in-app flag is recorded only when notifyToUnity is set.
                if (notifyToUnity)
                {
                    SkuRegistry.instance.setInApp(sku, consumable);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
        }

        // The two types run as separate batch chains with their own details and failed lists, so
        // with notifyToUnity a mixed request produces one success callback per type.
        if (inAppSkus.size() > 0)
        {
            querySkuDetailsByGroup(
                    inAppSkus,
                    BillingClient.SkuType.INAPP,
                    new ArrayList<SkuDetails>(inAppSkus.size()),
                    new ArrayList<String>(),
                    notifyToUnity);
        }

        if (subSkus.size() > 0)
        {
            Log.i(TAG, "querySkuDetails SkuType.SUBS");
            querySkuDetailsByGroup(
                    subSkus,
                    BillingClient.SkuType.SUBS,
                    new ArrayList<SkuDetails>(subSkus.size()),
                    new ArrayList<String>(),
                    notifyToUnity);
        }
    }

    /**
     * A null or empty skuType is reset to INAPP and counts as in-app. The test is a substring
     * match, so a value naming both types satisfies both this and isSubsType.
     */
    public boolean isInAppType()
    {
        if (TextUtils.isEmpty(skuType)) {
            skuType = BillingClient.SkuType.INAPP;
            return true;
        }

        if (skuType.contains(BillingClient.SkuType.INAPP)) return true;

        return false;
    }

    /**
     * An empty skuType gets the same reset to INAPP as in isInAppType, and then the answer is
     * false.
     */
    public boolean isSubsType()
    {
        if (TextUtils.isEmpty(skuType)) {
            skuType = BillingClient.SkuType.INAPP;
            return false;
        }

        if (skuType.contains(BillingClient.SkuType.SUBS)) return true;

        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Additional billing-release methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean isSubsSupported(GoogleBilling billing)
    {
        // billing.billingClient must already exist. SERVICE_DISCONNECTED starts a reconnect with
        // no task and attempt 0, yet this call still returns false, as it does for any other
        // non-OK code.
        BillingResult responseCodeResult = billing.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) ;
        int responseCode = responseCodeResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            return true;
        }

        if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        {
            BillingTask task = null;
            billing.runAfterStartConnection(task, 0);
        }

        return false;
    }
    /**
     * The ended client stays in the field, and its CLOSED state makes the next runWhenConnected or
     * runAfterStartConnection build a new one.
     */
    public void endConnection()
    {
        if (this.billingClient != null)
        {
            this.billingClient.endConnection();
        }
    }
    /**
     * Time of the last isRecentCall in epoch milliseconds; 0 until the first call.
     */
    public static long lastCallMillis;
}
