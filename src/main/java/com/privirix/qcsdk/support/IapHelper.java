/*
 * Static helpers for in-app purchases through two stores, Amazon IAP and Google Play Billing. They
 * also cover encrypted preferences, date and file utilities, sharing files or text through the
 * system chooser, and connectivity checks. A purchase starts in purchaseAmazon or purchaseGoogle,
 * which require a login, then runs a server pay check when product details are cached, or first
 * asks the store for them. Once the store reports a purchase, verifyAmazonPurchase or
 * verifyGooglePurchase posts it to the server's verify endpoint, and the consume helpers finish
 * it. Results reach the game as JSON objects with a numeric state and a channel. Store data lives
 * in the shared singletons IapRepository, AmazonIapListener, SkuRegistry and GoogleBilling, and
 * server URLs go through resolveHostUrl.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.misc.SendSelectorReceiver;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IapHelper {

    // Key and IV of the SDK's encrypted SharedPreferences (login cache, guest account, UUID, activation, agreements)
    private static final String PREFS_KEY = "qcAbroadSdkPrefs0123456789abcdef";
    /**
     * Encoded as UTF-8, these 16 ASCII characters give a 16-byte IV, the AES block size. Changing
     * this pair means values written under the old pair no longer decrypt to their stored text.
     */
    private static final byte[] PREFS_IV = "qcAbroadSdkPrefs".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    /**
     * Sends a new object holding only state, channel and errorMessage to the game's IAP callback.
     * Unlike notifyAmazonError, it never carries purchase fields. A JSONException is only logged,
     * and the callback is then skipped.
     */
    public static void notifyAmazonState(int flowState, String errorMsg) {
        try {
            JSONObject result = new JSONObject();
            result.put("state", flowState);
            result.put("channel", "amazon");
            result.put("errorMessage", errorMsg);
            CallbackRegistry.getCallback().iapPurchaseCallback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that the store data for one pending Amazon purchase is complete, then posts it to the
     * server's verify endpoint. Any gap ends the attempt with state 14 and no request. When
     * details are missing it also starts a product-data load, so a later attempt can find them. An
     * exception anywhere, such as a missing JSON field or a non-numeric game id, ends with state
     * 16 through notifyAmazonError. Handling of the server's answer, including any retry, belongs
     * to IapVerifyCallback, which receives retryCount.
     */
    public static void verifyAmazonPurchase(final JSONObject pendingPurchase, final int retryCount) {
        // Each attempt, including retries, is reported with its count, so the server log shows how
        // many tries one purchase took.
        HttpReporter.reportError("verifyIapPurchase retryCnt: " + retryCount);
        try {
            // getString throws JSONException when sku or receipt_id is missing. The outer catch
            // turns that into state 16.
            final String sku = pendingPurchase.getString("sku");
            final String receiptId = pendingPurchase.getString("receipt_id");
            final IapRepository iapRepository = IapRepository.instance;
            String amazonUserId = iapRepository.userId;
            // The receipt is looked up by receipt id and by the store user id cached in
            // IapRepository. The user id may still be null here; that case is checked next.
            Receipt purchase = iapRepository.getReceipt(receiptId, amazonUserId);
            Product details = IapRepository.instance.getProduct(sku);
            // Without a user id, no server call is made. The store is asked for user data and
            // purchase updates, and state 14 ends this attempt.
            if (amazonUserId == null) {
                Log.e("AmazonIap", "verifyIapPurchase: amazonUserId null");
                refreshAmazonPurchases();
                HttpReporter.reportError("verifyIapPurchase: amazonUserId null");
                notifyAmazonState(14, "verifyIapPurchase: amazonUserId null");
                return;
            }
            if (receiptId == null) {
                Log.e("AmazonIap", "verifyIapPurchase: receiptId null");
                ActivityUtil.showToast("verifyIapPurchase: receiptId null");
                HttpReporter.reportError("verifyIapPurchase: receiptId null");
                notifyAmazonState(14, "verifyIapPurchase: receiptId null");
                return;
            }
            boolean hasDetails = true;
            // Missing product details start a product-data load for just this SKU through
            // syncProductList. This attempt does not wait for it and still ends below with state
            // 14. The load starts before the receipt check, so it happens even when the receipt is
            // missing too.
            if (details == null) {
                Log.e("AmazonIap", "verifyIapPurchase: details null");
                HttpReporter.reportError("verifyIapPurchase: details null");

                JSONObject skuDetailRequest = new JSONObject();
                try {
                    skuDetailRequest.put("sku_type", "inapp");
                    JSONArray detailList = new JSONArray();
                    JSONObject detail = new JSONObject();
                    detail.put("sku", sku);
                    detailList.put(detail);
                    skuDetailRequest.put("sku_list", detailList);
                    JSONArray marketList = new JSONArray();

                    marketList.put("");
                    skuDetailRequest.put("markpetplace_list", marketList);

                    syncProductList(skuDetailRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hasDetails = false;
            }
            // A receipt not cached yet also triggers refreshAmazonPurchases, so a later attempt
            // may find it, then state 14 is sent.
            if (purchase == null) {
                Log.e("AmazonIap", "verifyIapPurchase: purchase null");
                refreshAmazonPurchases();
                HttpReporter.reportError("verifyIapPurchase: purchase null, sku: " + sku + ", receiptId: " + receiptId);
                notifyAmazonState(14, "verifyIapPurchase: purchase null");
                return;
            }
            // With a receipt but no details, a receipt that is not canceled is still announced
            // with state 1, followed by state 14. The game thus hears of the purchase even though
            // the server has not verified it.
            if (!hasDetails) {
                ArrayList<Receipt> purchaseList = new ArrayList<Receipt>();
                if (!purchase.isCanceled()) {
                    purchaseList.add(purchase);
                }
                if (purchaseList.size() > 0) {
                    notifyAmazonPurchaseState(purchaseList, 1, "Amazon" + " process purchases");
                }
                HttpReporter.reportError("verifyIapPurchase: details null, sku: " + sku + ", receiptId: " + receiptId);
                notifyAmazonState(14, "verifyIapPurchase: details null");
                return;
            }
            // The test SKU bypasses the server and goes straight to consumption.
            if ("android.test.purchased".equals(sku)) {
                consumeAmazonPurchase(receiptId, "");
                return;
            }
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
            headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            // parseInt throws on a non-numeric game id. getInt and getLong throw on a missing
            // server_id, cny_cent or usd_price. Either lands in the catch below before any request
            // is sent.
            parameters.put("game_id", Integer.parseInt(ActivityUtil.getQcGameID()));
            parameters.put("server_id", pendingPurchase.getInt("server_id"));
            parameters.put("product_id", sku);
            parameters.put("product_desc", details.getTitle());
            parameters.put("channel", "amazon");
            parameters.put("trade_no", pendingPurchase.getString("order_id"));
            // The Amazon price goes out as the store's price string from Product, whereas the
            // Google path sends a whole number of hundredths.
            parameters.put("price", details.getPrice());
            parameters.put("cny_price", pendingPurchase.getLong("cny_cent"));
            parameters.put("usd_price", pendingPurchase.getLong("usd_price"));
            parameters.put("currency", pendingPurchase.getString("currency_code"));
            parameters.put("notify_url", pendingPurchase.optString("notify_url"));
            parameters.put("extra", pendingPurchase.optString("extra"));

            // trade_no carries the game's order id; out_trade_no and out_trade_user_id carry the
            // store's receipt id and user id.
            parameters.put("out_trade_no", receiptId);
            parameters.put("out_trade_user_id", amazonUserId);
            HttpReporter reporter = new HttpReporter();
            String[] urls = {resolveHostUrl("https://%s.sdkhost.example/pay/verify")};
            // IapVerifyCallback receives the retry count, the pending purchase, the receipt id and
            // the SKU, so it can act on the server reply for this exact receipt.
            reporter.request(urls, headers, parameters, HttpClient.HttpMethod.POST, new IapVerifyCallback(retryCount, pendingPurchase, receiptId, sku), true);

        } catch (Exception e) {
            e.printStackTrace();
            notifyAmazonError(pendingPurchase, 16, "iabVerify verifyIapPurchase exception error");
        }
    }

    /**
     * Finishes an Amazon receipt for the cached store user. If the receipt is not cached, it only
     * asks for purchase updates and sends no callback. Consumable receipts are removed when
     * canceled. A receipt still marked pending is fulfilled with the store and announced with
     * state 9. Any other consumable goes to AmazonIapListener.consumeReceipt. Entitlements and
     * subscriptions end with state 8.
     */
    public static void consumeAmazonPurchase(final String receiptId, String token) {
        Log.d("AmazonIap", "consume");
        final AmazonIapListener amazonIapMgr = AmazonIapListener.instance;
        final IapRepository iapRepository = IapRepository.instance;
        Receipt purchase = iapRepository.getReceipt(receiptId, iapRepository.userId);
        // getPurchaseUpdates(false) asks only for updates since the last request, so the receipt
        // can arrive later through the purchasing listener.
        if (purchase == null) {
            Log.d("AmazonIap", "consume: getPurchaseUpdates");
            PurchasingService.getPurchaseUpdates(false);
        } else {
            String userId = IapRepository.instance.userId;
            switch (purchase.getProductType()) {
                case CONSUMABLE:
                    try {
                        // A canceled consumable is dropped from the pending set, and no callback
                        // is sent.
                        if (purchase.isCanceled()) {
                            amazonIapMgr.removePendingReceipt(purchase, userId);
                            return;
                        }
                        purchase.getReceiptId();
                        // Fulfillment goes only to receipts still recorded as pending for this
                        // user. The state 9 object carries receipt_id and sku, so the game can
                        // match it to its order.
                        if (amazonIapMgr.isReceiptPending(purchase.getReceiptId(), userId)) {
                            PurchasingService.notifyFulfillment(purchase.getReceiptId(), FulfillmentResult.FULFILLED);
                            // Simulate a 'successfully consumed' response.
                            try {
                                JSONObject result = new JSONObject();
                                result.put("receipt_id", purchase.getReceiptId());
                                result.put("sku", purchase.getSku());
                                result.put("state", 9);
                                result.put("channel", "amazon");
                                CallbackRegistry.getCallback().iapPurchaseCallback(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HttpReporter.reportError("consumeImpl amazon FulfillmentResult.FULFILLED " + purchase.toJSON().toString());
                            return;
                        }
                        amazonIapMgr.consumeReceipt(purchase, userId);
                        return;
                    } catch (Throwable tr) {
                        HttpReporter.reportError("" + "Amazon" + ": " + "Purchase cannot be completed, with error " + tr.getMessage());
                        if (!SdkConfig.hideMsgBox) {
                            ActivityUtil.openMsgBox("Purchase" + " cannot be completed" + ", please retry" + "");
                        }
                        notifyAmazonState(8, "Purchase cannot be completed" + ", please retry");
                        return;
                    }
                // Entitled and subscription receipts cannot be consumed here. The user sees a
                // message box unless SdkConfig.hideMsgBox is set, and the game receives state 8.
                case ENTITLED:
                case SUBSCRIPTION:
                    if (!SdkConfig.hideMsgBox) {
                        ActivityUtil.openMsgBox("Purchase" + " is not consumable" + ", please retry" + ".");
                    }
                    notifyAmazonState(8, "Purchase" + " is not consumable" + ", please retry" + ".");
                    return;
                // Any other product type returns silently, with no callback.
                default:
                    return;
            }
        }
    }

    /**
     * Passes the request's sku_list and markpetplace_list arrays to
     * AmazonIapListener.loadProductData. Callers must spell the marketplace key exactly as
     * markpetplace_list, as verifyAmazonPurchase does.
     */
    public static void syncProductList(JSONObject params) {
        JSONArray skuList;
        JSONArray marketList;
        try {
            params.optString("sku_type");
            // getJSONArray throws when a key is missing or holds no array. The catch then only
            // logs, and no product data is loaded.
            skuList = params.getJSONArray("sku_list");
            marketList = params.getJSONArray("markpetplace_list");
            if (skuList == null) {
                return;
            }

            if (marketList == null) {
                return;
            }
            AmazonIapListener.instance.loadProductData(skuList, marketList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server's pay-check endpoint about this price before the purchase continues. Null
     * details end the flow at once with state 16. The request is a GET with the price and currency
     * in the query string and no body. AmazonPayCheckCallback receives the activity, next and
     * details, and decides whether next runs.
     */
    public static void checkAmazonUserPay(final Activity activity, Product details, final Runnable next) {
        if (details == null) {
            Log.e("AmazonIap", "userPayCheck: details null");
            notifyAmazonState(16, "userPayCheck sku details null");
            return;
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        String priceNumber = details.getPrice();
        parameters.put("price", priceNumber);
        String isoCode = "";
        parameters.put("currency", isoCode);
        parameters.put("channel", "amazon");
        // resolveHostUrl fills the host placeholder first, so the outer format sees only the price
        // and currency placeholders. A price string P gives the query price=P&currency= with an
        // empty currency.
        String url = String.format(Locale.getDefault(), resolveHostUrl("https://%s.sdkhost.example/pay/check") + "?price=%s&currency=%s", priceNumber, isoCode);
        HttpReporter reporter = new HttpReporter();
        String[] urls = {url};
        reporter.request(urls, headers, null, HttpClient.HttpMethod.GET, new AmazonPayCheckCallback(activity, next, details), true);
    }

    /**
     * Posts the server's trade number to the submit endpoint. SubmitOrderCallback receives the
     * result object, the trade number and the product id for whatever follows.
     */
    public static void submitOrder(String out_trade_no, String product_id, final JSONObject result) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("out_trade_no", out_trade_no);
        String url = resolveHostUrl("https://%s.sdkhost.example/pay/submit");
        HttpReporter reporter = new HttpReporter();
        String[] urls = {url};
        reporter.request(urls, headers, parameters, HttpClient.HttpMethod.POST, new SubmitOrderCallback(result, out_trade_no, product_id), true);
    }

    /**
     * A null argument is ignored. A failing close is logged and swallowed, so cleanup in finally
     * blocks never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers whether the active network carries NET_CAPABILITY_VALIDATED. It returns true when
     * capabilities are unavailable, including when there is no active network, and also when any
     * lookup throws. So false comes only from a network that reports itself unvalidated.
     */
    public static boolean hasInternetCapability(Context context) {
        try {
            ConnectivityManager connService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = connService.getNetworkCapabilities(connService.getActiveNetwork());
            if (nc != null) {
                return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Sends Amazon purchase outcomes to the game, one callback per receipt where a list is given.
     * States other than 0 and 1 are first reported to the server log. States 0, 1 and 7 need a
     * list and send sku and receipt_id for each receipt. States 3, 4, 6 and 9 fall back to one
     * bare callback when the list is null. State 2 sends nothing. State 5 and any unlisted state
     * send a single bare state.
     */
    public static void notifyAmazonPurchaseState(List<Receipt> purchaseList, int flowState, String errorMsg) {
        // States 0 and 1 skip the error report. Every other state is logged once per receipt, or
        // once without one when the list is null or empty.
        if (flowState != 0 && flowState != 1) {
            if (purchaseList != null && purchaseList.size() > 0) {
                for (Receipt purchaseDetail : purchaseList) {
                    HttpReporter.reportError("" + purchaseDetail.getReceiptId() + " " + purchaseDetail.getSku() + " state=" + flowState + " " + errorMsg);
                }
            } else {
                HttpReporter.reportError("iapPurchaseCallback purchase state=" + flowState + " " + errorMsg);
            }
        }

        switch (flowState) {
            case 0:
            case 1:
            case 7:
                // A null list for these states is only reported, and the game gets no callback. An
                // empty list sends nothing either.
                if (purchaseList == null) {
                    HttpReporter.reportError("iapPurchaseCallback " + flowState + " with null purchaseList");
                    return;
                } else {
                    for (Receipt p : purchaseList) {
                        String sku = p.getSku();
                        String receiptId = p.getReceiptId();
                        try {
                            JSONObject result = new JSONObject();
                            result.put("state", flowState);
                            result.put("sku", sku);
                            result.put("receipt_id", receiptId);
                            result.put("channel", "amazon");
                            CallbackRegistry.getCallback().iapPurchaseCallback(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // State 2 is deliberately silent.
            case 2:
                return;
            case 3:
            case 4:
            case 6:
            case 9:
                // The try wraps the whole loop, so a JSONException on one receipt skips the
                // callbacks for all receipts after it.
                try {
                    if (purchaseList == null) {
                        JSONObject result = new JSONObject();
                        result.put("state", flowState);
                        result.put("channel", "amazon");
                        CallbackRegistry.getCallback().iapPurchaseCallback(result);
                    } else {
                        for (Receipt p : purchaseList) {
                            String sku = p.getSku();
                            String receiptId = p.getReceiptId();
                            JSONObject result = new JSONObject();
                            result.put("sku", sku);
                            result.put("receipt_id", receiptId);
                            result.put("state", flowState);
                            result.put("channel", "amazon");
                            CallbackRegistry.getCallback().iapPurchaseCallback(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Service state 5 is sent without purchase fields.
            case 5:
                Log.i("AmazonIap", "service broken, need retry");
                try {
                    JSONObject result = new JSONObject();
                    result.put("state", flowState);
                    result.put("channel", "amazon");
                    CallbackRegistry.getCallback().iapPurchaseCallback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unlisted states still reach the game as a bare state, and are logged with their
            // message.
            default:
                try {
                    JSONObject result = new JSONObject();
                    result.put("state", flowState);
                    result.put("channel", "amazon");
                    CallbackRegistry.getCallback().iapPurchaseCallback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("AmazonIap", "State = " + flowState + ", " + errorMsg);
                break;
        }
    }

    /**
     * A URL that contains the fixed publisher host skips formatting, so it must not carry %s. Any
     * other URL has its single %s replaced by sdk-hw when SdkConfig.region is None and by sdk-sg
     * otherwise. For example, the verify URL under any other region gets host sdk-sg. Both paths
     * then go through applyServerSetting, so the override applies to every endpoint.
     */
    public static String resolveHostUrl(String url) {
        if (url.contains("sdk.publisher.example")) {
            return applyServerSetting(url);
        }
        String mSdkDomain = SdkConfig.Region.None == SdkConfig.region ? "sdk-hw" : "sdk-sg";
        return applyServerSetting(String.format(Locale.getDefault(), url, mSdkDomain));
    }

    // The setting "qc.server" (e.g. http://127.0.0.1:8765) replaces the scheme and host of the SDK server's URLs;
    // unset, every URL stays as written.
    public static String applyServerSetting(String url) {
        // The property is read on each call, so setting or clearing it affects the next request
        // without a restart.
        String server = System.getProperty("qc.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // The path starts at the first slash after the scheme separator. For a setting of S/ and a
        // verify URL, trailing slashes are stripped from S and /pay/verify is appended. A URL with
        // no scheme, or no path, yields the setting alone.
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Requests user data and then purchase updates since the last call. Both answers arrive
     * asynchronously through the registered purchasing listener, not from this method.
     */
    public static void refreshAmazonPurchases() {
        Log.d("AmazonIap", "onResume: call getUserData");
        PurchasingService.getUserData();
        Log.d("AmazonIap", "onResume: getPurchaseUpdates");
        PurchasingService.getPurchaseUpdates(false);
    }

    /**
     * Starts an Amazon purchase for one SKU. Without a login, it shows a message box unless
     * hidden, sends state 10, and stops. With cached product details, it runs the server pay check
     * with ProductUpdateTask as the next step. Otherwise it records the pending purchase on
     * AmazonIapListener and requests product data. This method itself never resumes the purchase.
     */
    public static void purchaseAmazon(Activity activity, String sku) {
        if (AccountManager.instance.getLoginType() == AccountInfo.AccountType.None) {
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_need_login), activity);
            }
            notifyAmazonState(10, "not login");
            return;
        }
        Log.d("AmazonIap", "purchase");
        HttpReporter.reportError("start amazon purchase ");

        AmazonIapListener amazonIapMgr = AmazonIapListener.instance;
        Product details = IapRepository.instance.getProduct(sku);
        if (details != null) {
            HttpReporter.reportError("purchase to AmazonIapMgr userPayCheck ");
            checkAmazonUserPay(activity, details, new ProductUpdateTask(amazonIapMgr, details));
        } else {
            HashSet<String> productSkus = new HashSet<String>();
            productSkus.add(sku);
            // purchasePending, pendingSku and activity are written to the shared listener before
            // getProductData is called, so they are in place whenever the product-data response is
            // handled.
            amazonIapMgr.purchasePending = true;
            amazonIapMgr.pendingSku = sku;
            amazonIapMgr.activity = activity;
            if (!productSkus.isEmpty()) {
                try {
                    HttpReporter.reportError("Amazon iap getProductData ");
                    PurchasingService.getProductData(productSkus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands the request's sku_list to GoogleBilling.querySkuDetailsFromJson together with islite.
     * A missing key throws inside getJSONArray, which is only logged.
     */
    public static void processProductList(JSONObject params, boolean islite) {
        JSONArray list;
        try {
            list = params.getJSONArray("sku_list");

            if (list == null) {
                return;
            }

            final GoogleBilling billingMgr = GoogleBilling.instance;
            billingMgr.querySkuDetailsFromJson(list, islite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new SimpleDateFormat per call is used because the class keeps mutable parsing state and is
     * not thread-safe. The default locale applies.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Formats the current time with the given pattern, using a new formatter each time, as
     * formatDate does.
     */
    public static String formatCurrentDate(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns null for a null or empty string and for any failure. A pattern the constructor
     * rejects is also caught, because the constructor sits inside the try.
     */
    public static Date parseDate(String dateText, String format) {
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole file as text in 4096-char chunks, using the platform default charset. A read
     * error is logged, and whatever was read before it is returned, so a missing file gives an
     * empty string rather than null.
     */
    public static String readFileText(File file) {
        StringBuilder result = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader reader = null;
        try {
            fis = new FileInputStream(file);
            reader = new InputStreamReader(fis);
            char[] buf = new char[4096];
            int len = 0;
            while (-1 != (len = reader.read(buf))) {
                result.append(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream it wraps. Closing the stream again is
            // harmless, and closeQuietly swallows any error.
            IapHelper.closeQuietly(reader);
            IapHelper.closeQuietly(fis);
        }
        return result.toString();
    }

    /**
     * Posts a verification-code request and shows the progress bar first; this method never hides
     * it. VerifyCodeCallback receives captcha and email. A captcha channel beyond the first two
     * ends the method with only a log line.
     */
    public static void sendCaptchaRequest(AccountAction accountAction, VerifyChannel captcha,
                                          HashMap<String, String> parameters, String email, final SdkMarker sdkMarker) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());

        HashMap<String, Object> data = new HashMap<String, Object>();
        String url = null;
        // First channel sends the code by phone, second by e-mail
        switch (captcha.ordinal()) {
            case 0:
                url = resolveHostUrl("https://%s.privirix.com/captcha");
                break;
            case 1:
                url = resolveHostUrl("https://%s.privirix.com/captcha");
                break;
            default:
                Log.e("CAPTCHA", "Unknown method");
                return;
        }
        // The body depends on the action's ordinal. Ordinal 0 sends the jwt as a bearer token,
        // with channel bind and a phone or email chosen by the captcha channel. Ordinal 1 sends
        // account and channel password. Ordinal 2 sends the email parameter under the key account,
        // with channel register. Ordinals 3 to 5 send phone and the caller's channel. Any other
        // ordinal sends an empty body.
        switch (accountAction.ordinal()) {
            case 0:
                headers.put("Authorization", "Bearer " + parameters.get("jwt"));
                data.put("channel", "bind");
                switch (captcha.ordinal()) {
                    case 0:
                        data.put("phone", parameters.get("phone"));
                        break;
                    case 1:
                        data.put("email", parameters.get("email"));
                        break;
                }
                break;
            case 1:
                data.put("account", parameters.get("account"));
                data.put("channel", "password");
                break;
            case 2:
                data.put("account", parameters.get("email"));
                data.put("channel", "register");
                break;
            // Ordinals 4 and 5 add the jwt header, then fall through to share the phone and
            // channel body with ordinal 3.
            case 4:
            case 5:
                headers.put("Authorization", "Bearer " + parameters.get("jwt"));
                // fall through
            case 3:
                data.put("phone", parameters.get("phone"));
                data.put("channel", parameters.get("channel"));
                break;
        }
        ActivityUtil.showProgressBar();
        HttpReporter reporter = new HttpReporter();
        String[] urls = {url};
        reporter.request(urls, headers, data, HttpClient.HttpMethod.POST,
                new VerifyCodeCallback(captcha, email, null), true);
    }

    /**
     * Stored keys are MD5 hex digests of the given key, so callers always pass the plain key. It
     * returns null when the key is absent or decryption throws.
     */
    public static String readEncryptedPref(String sdkPreference, String key) {
        key = CryptoUtil.md5Hex(key);
        SharedPreferences mPrefs = ActivityUtil.getAppContext().getSharedPreferences(sdkPreference, Context.MODE_PRIVATE);
        String retrievedString = null;
        try {
            retrievedString = mPrefs.getString(key, null);
            if (retrievedString != null) {
                retrievedString = CryptoUtil.aesDecrypt(retrievedString, PREFS_KEY, PREFS_IV);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return retrievedString;
    }

    /**
     * A null value removes the key. If encryption throws, the method returns before apply(), so
     * the existing value is left as it was.
     */
    public static void savePrefEncrypted(String sdkPreference, String key, String value) {
        key = CryptoUtil.md5Hex(key);
        SharedPreferences mPrefs = ActivityUtil.getAppContext().getSharedPreferences(sdkPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        if (value == null) {
            prefsEditor.remove(key);
        } else {
            try {
                String encrypted = CryptoUtil.aesEncrypt(value, PREFS_KEY, PREFS_IV);
                prefsEditor.putString(key, encrypted);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        prefsEditor.apply();
    }

    /**
     * Returns values in the same order and length as keys, with null for absent entries. It
     * overwrites the caller's keys array with their MD5 digests, so the array can't be reused as
     * plain keys afterwards. If any one decryption throws, the whole result is null.
     */
    public static String[] loadEncryptedPrefs(String sdkPreference, String[] keys) {
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = CryptoUtil.md5Hex(keys[i]);
        }
        SharedPreferences mPrefs = ActivityUtil.getAppContext().getSharedPreferences(sdkPreference, Context.MODE_PRIVATE);
        ArrayList<String> valuesList = new ArrayList<String>(keys.length);
        for (String key : keys) {
            valuesList.add(mPrefs.getString(key, null));
        }
        String[] values = valuesList.toArray(new String[]{});
        try {
            // Decrypt the values
            for (int i = 0; i < values.length; ++i) {
                if (values[i] != null) {
                    values[i] = CryptoUtil.aesDecrypt(values[i], PREFS_KEY, PREFS_IV);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return values;
    }

    /**
     * Replaces the entire preference file with the given pairs. The caller's keys and values
     * arrays are overwritten with digests and ciphertext. values must be at least as long as keys;
     * otherwise the index error is caught and nothing is written.
     */
    public static void saveEncryptedPrefs(String sdkPreference, String[] keys, String[] values) {
        try {
            // Encrypt the values
            if (keys != null) {
                for (int i = 0; i < keys.length; ++i) {
                    if (values[i] != null) {
                        keys[i] = CryptoUtil.md5Hex(keys[i]);
                        values[i] = CryptoUtil.aesEncrypt(values[i], PREFS_KEY, PREFS_IV);
                    }
                }
            }
            SharedPreferences mPrefs = ActivityUtil.getAppContext().getSharedPreferences(sdkPreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            // Editor.clear() is applied before the puts, whatever the call order, so the file ends
            // up holding only these pairs. Passing null keys empties it.
            prefsEditor.clear();
            if (keys != null) {
                for (int i = 0; i < keys.length; ++i) {
                    if (values[i] == null) {
                        prefsEditor.remove(keys[i]);
                    } else {
                        prefsEditor.putString(keys[i], values[i]);
                    }
                }
            }
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the cached Google purchase to GoogleBilling.processPurchase. A null token becomes an
     * empty string and a null purchase JSON becomes {}, so the billing code always receives
     * non-null strings.
     */
    public static void consumeGooglePurchase(JSONObject pendingPurchase, String sku, String token) {
        Log.d("", "consume");
        SkuRegistry skuReg = SkuRegistry.instance;
        Purchase purchase = skuReg.getPurchase(sku);
        String purchaseJson = purchase.getOriginalJson();
        final GoogleBilling billingMgr = GoogleBilling.instance;
        if (null == token) {
            token = "";
        }
        if (null == purchaseJson) {
            purchaseJson = "{}";
        }
        billingMgr.processPurchase(pendingPurchase, sku, token, purchaseJson);
    }

    /**
     * Starts a Google purchase for one SKU. Without a login, it shows a message box unless hidden
     * and sends state 10. With cached SkuDetails, it runs the server pay check with
     * PurchaseLaunchTask as the next step. Otherwise it queries the details asynchronously, with
     * SkuDetailsQueryListener and SkuErrorCallback as the continuations.
     */
    public static void purchaseGoogle(final Activity activity, final String sku, String skuType) {
        // only login can recharge
        if (AccountManager.instance.getLoginType() == AccountInfo.AccountType.None) {
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_msg_need_login), activity);
            }
            notifyGoogleError(10, "not login");
            return;
        }
        Log.d("", "purchase");
        HttpReporter.reportError("start google purchase ");
        SkuRegistry skuReg = SkuRegistry.instance;
        // The in-app flag is recorded before anything else, because verifyGooglePurchase and
        // notifyGooglePurchaseState read it later through isInApp.
        skuReg.setInApp(sku, "inapp".equals(skuType));

        final GoogleBilling billingMgr = GoogleBilling.instance;
        SkuDetails skuDetails = SkuRegistry.instance.getSkuDetails(sku);
        if (skuDetails != null) {
            HttpReporter.reportError("purchase to GoogleBilling userPayCheck ");
            checkGoogleUserPay(activity, skuDetails, new PurchaseLaunchTask(billingMgr, activity, skuDetails));
        } else {
            ArrayList<String> skuList = new ArrayList<String>(1);
            skuList.add(sku);
            // Both counters are reset before a fresh detail query, so earlier failures don't count
            // against this purchase.
            billingMgr.retryCount = 0;
            billingMgr.failCount = 0;
            billingMgr.querySkuDetailsAsync(skuList, skuType, new SkuDetailsQueryListener(billingMgr, activity, skuList, sku), new SkuErrorCallback(billingMgr));
        }
    }

    /**
     * Checks with the server's pay-check endpoint whether this price may be paid. Null details
     * send state 16. The request is a GET, and PurchaseVerifyCallback receives the activity, next
     * and details.
     */
    public static void checkGoogleUserPay(final Activity activity, SkuDetails mSkuDetails, final Runnable next) {
        if (mSkuDetails == null) {
            Log.e("", "userPayCheck: details null");
            notifyGoogleError(16, "userPayCheck sku details null");
            return;
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Price micros are divided by 10000, giving hundredths of the currency unit, rounded half
        // up. 1,990,000 micros becomes 199, and 1,995,000 (199.5) becomes 200. If BigDecimal
        // throws, plain long division truncates instead.
        long lprice = 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(mSkuDetails.getPriceAmountMicros());
            lprice = bigDecimal.divide(new BigDecimal(10000), 0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            lprice = mSkuDetails.getPriceAmountMicros() / 10000;
        }
        parameters.put("price", lprice);
        parameters.put("currency", mSkuDetails.getPriceCurrencyCode());
        String url = String.format(Locale.getDefault(), resolveHostUrl("https://%s.sdkhost.example/pay/check") + "?price=%s&currency=%s", lprice, mSkuDetails.getPriceCurrencyCode());
        HttpReporter reporter = new HttpReporter();
        String[] urls = {url};
        reporter.request(urls, headers, null, HttpClient.HttpMethod.GET, new PurchaseVerifyCallback(activity, next, mSkuDetails), true);
    }

    /**
     * Posts one pending Google purchase to the server's verify endpoint, once both the purchase
     * and its SkuDetails are cached. If details are missing, it requests them and marks the SKU
     * for consumption. A missing purchase sends state 14 and re-queries all purchases. A purchase
     * without details is acknowledged or retried later, and state 14 is sent. Exceptions send
     * state 16. VerifyPurchaseCallback handles the server reply and receives the retry count.
     */
    public static void verifyGooglePurchase(final JSONObject pendingPurchase, int retryCount) {
        final int retryCnt = retryCount;
        HttpReporter.reportError("" + "iabVerify" + " verifyIabPurchase, retryCnt: " + " " + retryCnt);

        try {
            String sku = pendingPurchase.getString("sku");
            final SkuRegistry skuRegistry = SkuRegistry.instance;
            final Purchase purchase = skuRegistry.getPurchase(sku);
            SkuDetails details = skuRegistry.getSkuDetails(sku);
            boolean iap = skuRegistry.isInApp(sku);
            boolean hasDetails = true;
            // Missing details start a detail query with the SKU's consumable flag. setNeedsConsume
            // is set before the query, so the flag exists when the details come back. This attempt
            // still stops below.
            if (details == null) {
                Log.e("", "verifyIabPurchase: details null");

                JSONObject skuDetailRequest = new JSONObject();
                try {
                    JSONArray detailList = new JSONArray();
                    JSONObject detail = new JSONObject();
                    detail.put("sku", sku);
                    detail.put("consumable", iap);
                    detailList.put(detail);
                    skuDetailRequest.put("sku_list", detailList);
                    skuRegistry.setNeedsConsume(sku, true);
                    processProductList(skuDetailRequest, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hasDetails = false;
            }

            // State 14 goes out before queryAllUpdates, so the game hears about this attempt even
            // if the query runs much later.
            if (purchase == null) {
                Log.e("", "verifyIabPurchase: purchase null");
                notifyGoogleErrorWithObject(pendingPurchase, 14, "verifyIabPurchase: purchase null");
                queryAllUpdates();
                HttpReporter.reportError("verifyIabPurchase: purchase null, sku: " + sku);
                return;
            }
            // For a purchased item without details, an unacknowledged purchase is only
            // acknowledged. An acknowledged one is queued for a delayed retry. Pending or other
            // states do neither.
            if (!hasDetails) {
                ArrayList<Purchase> purchaseList = new ArrayList<Purchase>();
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        GoogleBilling mgr = GoogleBilling.instance;
                        mgr.acknowledgePurchase(purchase);
                    } else {
                        purchaseList.add(purchase);
                    }
                }
                if (purchaseList.size() > 0) {
                    try {
                        // Rescue purchases
                        long percent;
                        // The per-SKU attempt counter is read under the registry's lock. A missing
                        // SKU entry counts as 0.
                        synchronized (skuRegistry) {
                            SkuRegistry.SkuInfo entry;
                            if (sku != null && (entry = skuRegistry.skuInfos.get(sku)) != null) {
                                percent = entry.percent;
                            } else {
                                percent = 0L;
                            }
                        }
                        percent++;
                        skuRegistry.setPercent(sku, percent);
                        // Delays grow with the counter: attempts 1 to 5 wait 5, 10, 15, 20 and 25
                        // s, and attempts 6 to 20 wait 60 s. From the 21st attempt on, nothing is
                        // scheduled. The 10 s default applies only if the counter is not positive.
                        long reloadInterval = 10000L;
                        if (percent > 0 && percent <= 5) {
                            // Wait 5 more seconds on each attempt
                            reloadInterval = 1000L * (5 * percent);
                        } else if (percent > 5) {
                            // Retry every minute
                            reloadInterval = 60000L;
                        }
                        if (percent <= 20) {
                            // PurchaseRetryTask is posted to the main looper, so the retry runs on
                            // the UI thread whichever thread called this method.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new PurchaseRetryTask(), reloadInterval);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This branch always ends with state 14, whether or not a retry was scheduled.
                notifyGoogleErrorWithObject(pendingPurchase, 14, "verifyIabPurchase: details null");
                HttpReporter.reportError("verifyIabPurchase: details null, sku: " + sku + " , purchase purchase_json: " + purchase.getOriginalJson());
                return;
            }

            if ("android.test.purchased".equals(sku)) {
                consumeGooglePurchase(pendingPurchase, sku, "");
                return;
            }

            // Once details exist, the retry counter resets, so a later detail gap starts again
            // from a 5 s delay.
            skuRegistry.setPercent(sku, 0L);

            // Same micros-to-hundredths conversion as checkGoogleUserPay, e.g. 4,990,000 micros
            // gives 499.
            long price = 0;
            try {
                BigDecimal bigDecimal = new BigDecimal(details.getPriceAmountMicros());
                price = bigDecimal.divide(new BigDecimal(10000), 0, BigDecimal.ROUND_HALF_UP).longValue();
            } catch (Exception e) {
                e.printStackTrace();
                price = details.getPriceAmountMicros() / 10000;
            }

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
            headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("game_id", Integer.parseInt(ActivityUtil.getQcGameID()));
            parameters.put("server_id", pendingPurchase.getInt("server_id"));
            parameters.put("product_id", sku);
            parameters.put("product_desc", details.getTitle());
            parameters.put("channel", "google");
            parameters.put("trade_no", pendingPurchase.getString("order_id"));
            parameters.put("price", price);
            parameters.put("cny_price", pendingPurchase.getLong("cny_cent"));
            parameters.put("usd_price", pendingPurchase.getLong("usd_price"));
            parameters.put("currency", details.getPriceCurrencyCode());
            parameters.put("notify_url", pendingPurchase.optString("notify_url"));
            parameters.put("extra", pendingPurchase.optString("extra"));

            // out_trade_no carries Google's order id, sent with the signature and the original
            // JSON so the server can check the purchase itself.
            parameters.put("out_trade_no", purchase.getOrderId());
            parameters.put("purchase_sign", purchase.getSignature());
            parameters.put("purchase_json", purchase.getOriginalJson());
            HttpReporter reporter = new HttpReporter();
            String[] urls = {resolveHostUrl("https://%s.sdkhost.example/pay/verify")};
            reporter.request(urls, headers, parameters, HttpClient.HttpMethod.POST, new VerifyPurchaseCallback(retryCnt, pendingPurchase, sku, purchase), true);
        } catch (Exception e) {
            e.printStackTrace();
            notifyGoogleErrorWithObject(pendingPurchase, 16, "iabVerify verifyIabPurchase exception error");
            HttpReporter.reportError("" + "iabVerify" + " verifyIabPurchase, Exception : " + " " + e.getLocalizedMessage());
        }
    }

    /**
     * Re-queries in-app purchases and subscriptions. Each runs only when GoogleBilling reports
     * that type is in use, and both may run. runWithRetry is passed true for each query.
     */
    public static void queryAllUpdates() {
        if (GoogleBilling.instance.isInAppType()) {
            Log.i("", "queryUpdates InApp");
            GoogleBilling mgr = GoogleBilling.instance;
            mgr.runWithRetry(new QueryPurchasesTask(mgr, "inapp", false), true);
        }
        if (GoogleBilling.instance.isSubsType()) {
            Log.i("", "queryUpdates Subs");
            GoogleBilling mgr = GoogleBilling.instance;
            mgr.runWithRetry(new QueryPurchasesTask(mgr, "subs", false), true);
        }
    }

    /**
     * Asks the server's query endpoint about one trade number. OrderQueryCallback receives
     * callback2, the purchase object, the product id and retryCount, so it can report back or
     * repeat the query.
     */
    public static void reportOrderResult(String out_trade_no, final String product_id, final JSONObject purchase, final Callback2 callback2, final int retryCount) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("out_trade_no", out_trade_no);
        String url = resolveHostUrl("https://%s.sdkhost.example/pay/query");
        HttpReporter reporter = new HttpReporter();
        String[] urls = {url};
        reporter.request(urls, headers, parameters, HttpClient.HttpMethod.POST, new OrderQueryCallback(callback2, purchase, product_id, retryCount, out_trade_no), true);
    }

    /**
     * When a purchase object is given, state, channel and errorMessage are written into that same
     * object, which then goes to the game. The caller's JSON is changed in place.
     */
    public static void notifyAmazonError(JSONObject purchase, int flowState, String message) {
        JSONObject result;
        try {
            if (purchase != null) {
                result = purchase;
            } else {
                result = new JSONObject();
            }
            result.put("state", flowState);
            result.put("channel", "amazon");
            result.put("errorMessage", message);
            CallbackRegistry.getCallback().iapPurchaseCallback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Google results go to iabPurchaseCallback, a separate entry point from the Amazon
     * iapPurchaseCallback.
     */
    public static void notifyGoogleError(int flowState, String message) {
        JSONObject result;
        try {
            result = new JSONObject();
            result.put("state", flowState);
            result.put("channel", "google");
            result.put("errorMessage", message);
            CallbackRegistry.getCallback().iabPurchaseCallback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like notifyAmazonError, this writes state, channel and errorMessage into the caller's
     * object, but sends it to the Google callback.
     */
    public static void notifyGoogleErrorWithObject(JSONObject purchase, int flowState, String message) {
        JSONObject result;
        try {
            if (purchase != null) {
                result = purchase;
            } else {
                result = new JSONObject();
            }
            result.put("state", flowState);
            result.put("channel", "google");
            result.put("errorMessage", message);
            CallbackRegistry.getCallback().iabPurchaseCallback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Google purchase outcomes to the game. For every state except 0, it may show message,
     * but only when message is non-empty, the state is not 1, and SdkConfig.hideMsgBox is off. It
     * then logs one line per purchase. States 0, 1 and 7 send order_id and sku for each purchase.
     * State 1 for a non-in-app SKU first queries the server order status. The remaining states
     * follow notifyAmazonPurchaseState.
     */
    public static void notifyGooglePurchaseState(List<Purchase> purchaseList, int flowState, String message, String errorMsg) {
        if (flowState != 0) {
            if (null != message && !message.equals("")) {
                if (flowState != 1) {
                    if (!SdkConfig.hideMsgBox) {
                        ActivityUtil.openMsgBox(message, ActivityUtil.getCurrentActivity());
                    }
                }
            }
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    HttpReporter.reportError("" + "iabPurchaseCallback"
                            + " order: " + purchase.getOrderId() + purchase.getSkus().toString() + " state=" + flowState + " " + errorMsg);
                }
            } else {
                HttpReporter.reportError("" + "iabPurchaseCallback" + " purchase state=" + flowState + " " + errorMsg);
            }
        }
        switch (flowState) {
            case 0:
            case 1:
            case 7:
                if (purchaseList == null) {
                    HttpReporter.reportError("" + "iabPurchaseCallback" + " " + flowState + " with null purchaseList");
                    return;
                } else {
                    for (Purchase p : purchaseList) {
                        try {
                            JSONObject result = new JSONObject();
                            String sku = null;
                            boolean iap = true;
                            // Each field is overwritten inside the loop, so a purchase with
                            // several SKUs reports only the last one and that SKU's in-app flag.
                            for (String skuItem : p.getSkus()) {
                                sku = skuItem;
                                result.put("sku", skuItem);
                                iap = SkuRegistry.instance.isInApp(skuItem);
                            }
                            result.put("order_id", p.getOrderId());
                            // Only non-in-app SKUs get the auto-renewing flag.
                            if (!iap) {
                                result.put("purchase_is_auto_renewing", p.isAutoRenewing());
                            }
                            result.put("channel", "google");

                            // For state 1 on a non-in-app SKU, the result is not sent here.
                            // reportOrderResult makes one query, with retry count 1, and
                            // IabPurchaseCallback receives the prepared result and the state.
                            if (!TextUtils.isEmpty(sku) && flowState == 1 && !iap) {
                                reportOrderResult(p.getOrderId(), sku, new JSONObject(), new IabPurchaseCallback(result, flowState), 1);
                            } else {
                                result.put("state", flowState);
                                CallbackRegistry.getCallback().iabPurchaseCallback(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 2:
                return;
            case 3:
            case 4:
            case 6:
            case 9:
                // One try covers the whole loop, so a JSONException stops the callbacks for the
                // purchases after it.
                try {
                    if (purchaseList == null) {
                        JSONObject result = new JSONObject();
                        result.put("state", flowState);
                        result.put("channel", "google");
                        CallbackRegistry.getCallback().iabPurchaseCallback(result);
                    } else {
                        for (Purchase p : purchaseList) {
                            JSONObject result = new JSONObject();
                            for (String sku : p.getSkus()) {
                                result.put("sku", sku);
                            }
                            result.put("state", flowState);
                            result.put("order_id", p.getOrderId());
                            result.put("channel", "google");
                            CallbackRegistry.getCallback().iabPurchaseCallback(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                Log.i("", "service broken, need retry");
                try {
                    JSONObject result = new JSONObject();
                    result.put("state", flowState);
                    result.put("channel", "google");
                    CallbackRegistry.getCallback().iabPurchaseCallback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    JSONObject result = new JSONObject();
                    result.put("state", flowState);
                    result.put("channel", "google");
                    CallbackRegistry.getCallback().iabPurchaseCallback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("", "State = " + flowState + ", " + errorMsg);
                break;
        }
    }

    /**
     * The authority is the app's package name plus a fixed suffix, and it must match a
     * FileProvider declared in the manifest. getUriForFile throws IllegalArgumentException for a
     * file outside that provider's paths. Each entry in shareApps is granted read access as a full
     * package name.
     */
    public static Uri getFileUri(Context context, String filePath, List<String> shareApps) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".privirix.fileprovider", file);
        for (String pkg : shareApps) {
            context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }

    public static String getMimeType(File file) {
        String extension = null;
        if (file.exists() && !file.isDirectory()) {
            String fileName = file.getName();
            if (!fileName.equals("") && !fileName.endsWith(".")) {
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    extension = fileName.substring(index + 1).toLowerCase(Locale.US);
                }
            }
        }
        if (null == extension) {
            return "file/*";
        }
        MimeTypeMap typeMap = MimeTypeMap.getSingleton();
        String mimeType = typeMap.getMimeTypeFromExtension(extension);
        if (null == mimeType || mimeType.isEmpty()) {
            return "file/*";
        }
        return mimeType;
    }

    /**
     * Shares one file through the system chooser, limited to the apps in shareApps. Share targets
     * are found with two queries, once with default flags and once with MATCH_ALL. Every target
     * whose package name contains no shareApps entry is added to the chooser's exclusion list.
     * Empty shareApps or a missing file only shows a toast.
     */
    public static void shareFileToApps(Activity activity, String filePath, List<String> shareApps) {
        if (shareApps == null || shareApps.size() <= 0) {
            ActivityUtil.showToast("Add apps to share");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ActivityUtil.showToast("File not exists");
            return;
        }
        String mimeType = getMimeType(file);
        Uri uri = getFileUri(activity, filePath, shareApps);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The grant flags let the chosen app read and write the content URI without a separate
        // grant.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setType(mimeType);

        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(shareIntent, 0);
        List<ResolveInfo> resInfos2 = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL);
        List<LabeledIntent> labeledIntents = new ArrayList<>();
        List<ComponentName> excludedComponents = new ArrayList<>();
        if (!resInfos.isEmpty()) {
            // 遍历所有应用
            for (ResolveInfo info : resInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                Log.i("SendShareDelegate", activityInfo.packageName);

                boolean chain = false;
                for (String key : shareApps) {
                    // Matching is by substring, so an entry such as a short name also matches any
                    // package name containing it. The first matching entry stops the inner loop.
                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        defineIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        defineIntent.setType(mimeType);
                        labeledIntents.add(new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon));
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    excludedComponents.add(new ComponentName(activityInfo.packageName, activityInfo.name));
                }
            }
        }
        // The second pass uses the MATCH_ALL results, so targets the default query skipped are
        // also sorted into kept or excluded.
        if (!resInfos2.isEmpty()) {
            // 遍历所有应用
            for (ResolveInfo info : resInfos2) {
                ActivityInfo activityInfo = info.activityInfo;
                Log.i("SendShareDelegate", activityInfo.packageName);

                boolean chain = false;
                for (String key : shareApps) {
                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        defineIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        defineIntent.setType(mimeType);
                        LabeledIntent intent = new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon);
                        if (!labeledIntents.contains(intent)) {
                            labeledIntents.add(intent);
                        }
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    ComponentName name = new ComponentName(activityInfo.packageName, activityInfo.name);
                    if (!labeledIntents.contains(name)) {
                        excludedComponents.add(name);
                    }
                }

            }
        }

        // The chooser opens only when at least one target was excluded. When every resolved target
        // matches shareApps, the toast is shown instead.
        if (excludedComponents.size() > 0) {
            for (ComponentName ci : excludedComponents) {
                Log.i("SendShareDelegate", "excludedComponents:" + ci.getPackageName());
            }
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, shareIntent);
            intent.putExtra(Intent.EXTRA_TITLE, "Send...");
            intent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents.toArray(new ComponentName[excludedComponents.size()]));
            // All three share methods use request code 10023 for both the PendingIntent and
            // startActivityForResult.
            int requestCode = 10023;
            Intent resultIntent = new Intent(activity, SendSelectorReceiver.class);
            resultIntent.setAction("com.privirix.qcsdk.abroad.misc.SendSelectorReceiver.SEND_SUCCESS");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Android 12 and later require a mutability flag on each PendingIntent, so
            // FLAG_IMMUTABLE is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent sender = PendingIntent.getBroadcast(activity, requestCode, resultIntent, flags);
            // The chooser uses this sender to broadcast the chosen component to
            // SendSelectorReceiver once the user picks a target.
            intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, sender.getIntentSender());
            // Every package that resolves the chooser intent gets read and write access to the URI
            // before the chooser starts.
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            ActivityUtil.showToast("No apps to share");
            return;
        }
    }

    /**
     * Same flow as shareFileToApps, with optional text. Non-empty text is copied, trimmed, to the
     * clipboard, and the untrimmed text is sent as EXTRA_TEXT.
     */
    public static void shareTextWithFile(Activity activity, String text, String filePath, List<String> shareApps) {
        if (shareApps == null || shareApps.size() <= 0) {
            ActivityUtil.showToast("Add apps to share");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ActivityUtil.showToast("File not exists");
            return;
        }
        String mimeType = getMimeType(file);
        Uri uri = getFileUri(activity, filePath, shareApps);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text.trim());
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setType(mimeType);


        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(shareIntent, 0);
        List<ResolveInfo> resInfos2 = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL);
        List<LabeledIntent> labeledIntents = new ArrayList<>();
        List<ComponentName> excludedComponents = new ArrayList<>();
        // The first pass builds the same kept and excluded split as shareFileToApps, adding the
        // text to each kept target's intent.
        if (!resInfos.isEmpty()) {

            for (ResolveInfo info : resInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                boolean chain = false;
                for (String key : shareApps) {
                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        defineIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        if (!TextUtils.isEmpty(text)) {
                            defineIntent.putExtra(Intent.EXTRA_TEXT, text);
                        }
                        defineIntent.setType(mimeType);
                        labeledIntents.add(new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon));
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    excludedComponents.add(new ComponentName(activityInfo.packageName, activityInfo.name));
                }
            }
        }

        if (!resInfos2.isEmpty()) {
            // 遍历所有应用
            for (ResolveInfo info : resInfos2) {
                ActivityInfo activityInfo = info.activityInfo;
                Log.i("SendShareDelegate", activityInfo.packageName);

                boolean chain = false;
                for (String key : shareApps) {
                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        defineIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        defineIntent.setType(mimeType);
                        LabeledIntent intent = new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon);
                        if (!labeledIntents.contains(intent)) {
                            labeledIntents.add(intent);
                        }
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    ComponentName name = new ComponentName(activityInfo.packageName, activityInfo.name);
                    if (!labeledIntents.contains(name)) {
                        excludedComponents.add(name);
                    }
                }

            }
        }

        // As in shareFileToApps, the chooser appears only when something was excluded, uses
        // request code 10023, and grants URI access to chooser packages first.
        if (excludedComponents.size() > 0) {
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, shareIntent);
            intent.putExtra(Intent.EXTRA_TITLE, "Send...");
            intent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents.toArray(new ComponentName[excludedComponents.size()]));
            int requestCode = 10023;
            Intent resultIntent = new Intent(activity, SendSelectorReceiver.class);
            resultIntent.setAction("com.privirix.qcsdk.abroad.misc.SendSelectorReceiver.SEND_SUCCESS");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent sender = PendingIntent.getBroadcast(activity, requestCode, resultIntent, flags);
            intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, sender.getIntentSender());
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            ActivityUtil.showToast("No apps to share");
            return;
        }
    }

    /**
     * Shares plain text through the chooser, filtered by shareApps the same way. Empty shareApps
     * or empty text only shows a toast. The text is also copied, trimmed, to the clipboard, and a
     * non-empty title becomes EXTRA_SUBJECT.
     */
    public static void shareTextToApps(Activity activity, String title, String text, List<String> shareApps) {
        if (shareApps == null || shareApps.size() <= 0) {
            ActivityUtil.showToast("Add apps to share");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ActivityUtil.showToast("Text not empty");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        if (!TextUtils.isEmpty(title)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setType("text/plain");


        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(shareIntent, 0);
        List<ResolveInfo> resInfos2 = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL);
        List<LabeledIntent> labeledIntents = new ArrayList<>();
        List<ComponentName> excludedComponents = new ArrayList<>();
        if (!resInfos.isEmpty()) {
            // 遍历所有应用
            for (ResolveInfo info : resInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                boolean chain = false;

                // Substring matching on package names, with the first match winning, as in the
                // file-sharing methods.
                for (String key : shareApps) {
                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        if (!TextUtils.isEmpty(title)) {
                            defineIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        }
                        defineIntent.putExtra(Intent.EXTRA_TEXT, text);
                        defineIntent.setType("text/plain");
                        labeledIntents.add(new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon));
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    excludedComponents.add(new ComponentName(activityInfo.packageName, activityInfo.name));
                }
            }
        }

        if (!resInfos2.isEmpty()) {
            // 遍历所有应用
            for (ResolveInfo info : resInfos2) {
                ActivityInfo activityInfo = info.activityInfo;
                Log.i("SendShareDelegate", activityInfo.packageName);
                boolean chain = false;

                for (String key : shareApps) {

                    if (activityInfo.packageName.contains(key)) {
                        Intent defineIntent = new Intent();
                        defineIntent.setAction("android.intent.action.SEND");
                        defineIntent.setPackage(activityInfo.packageName);
                        defineIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        if (!TextUtils.isEmpty(title)) {
                            defineIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        }
                        defineIntent.putExtra(Intent.EXTRA_TEXT, text);
                        defineIntent.setType("text/plain");
                        LabeledIntent intent = new LabeledIntent(defineIntent, activityInfo.packageName, info.labelRes, info.icon);
                        if (!labeledIntents.contains(intent)) {
                            labeledIntents.add(intent);
                        }
                        chain = true;
                        break;
                    }
                }
                if (!chain) {
                    ComponentName name = new ComponentName(activityInfo.packageName, activityInfo.name);
                    if (!labeledIntents.contains(name)) {
                        excludedComponents.add(name);
                    }
                }

            }
        }

        int requestCode = 10023;
        // No URI is involved, so no permission grants are made before the chooser starts.
        // Otherwise the launch matches the other share methods.
        if (excludedComponents.size() > 0) {
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, shareIntent);
            intent.putExtra(Intent.EXTRA_TITLE, "Send...");
            intent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents.toArray(new ComponentName[excludedComponents.size()]));
            Intent resultIntent = new Intent(activity, SendSelectorReceiver.class);
            resultIntent.setAction("com.privirix.qcsdk.abroad.misc.SendSelectorReceiver.SEND_SUCCESS");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent sender = PendingIntent.getBroadcast(activity, requestCode, resultIntent, flags);
            intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, sender.getIntentSender());
            activity.startActivityForResult(intent, requestCode);
        } else {
            ActivityUtil.showToast("No apps to share");
            return;
        }
    }

    /**
     * Returns false for a null context, for no active network, and when a lookup throws. Only a
     * connected active network returns true, and that network need not be validated, unlike in
     * hasInternetCapability.
     */
    public static boolean hasActiveNetwork(Context context) {
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
