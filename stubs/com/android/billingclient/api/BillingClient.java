// Stand-in for Google Play Billing's BillingClient: no Play Store here, so it answers unpaid (flows end as cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final String TAG = "BillingStandIn";

    /** The price the stand-in gives every product it is asked about. */
    public static final long PRICE_AMOUNT_MICROS = 990000L;
    public static final String PRICE_CURRENCY_CODE = "USD";
    public static final String PRICE = "$0.99";
    /** Play's rule for product ids; an id that breaks it is in no catalogue, so it gets no details. */
    public static final String PRODUCT_ID_RULE = "[a-z0-9][a-z0-9_.]*";

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Purchases the store holds for the user: only those that a test granted. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextPurchasePaid;
    private static int orderCount;

    /** For tests only: makes the next purchase flow come back paid (once). */
    public static synchronized void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    private final PurchasesUpdatedListener listener;
    private int state = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return state;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        Log.i(TAG, "startConnection");
        state = ConnectionState.CONNECTED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        return result(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK
                : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!isReady()) {
            post(responseListener, result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                if (!sku.matches(PRODUCT_ID_RULE)) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.type);
                json.put("title", sku);
                json.put("description", sku);
                json.put("price", PRICE);
                json.put("price_amount_micros", PRICE_AMOUNT_MICROS);
                json.put("price_currency_code", PRICE_CURRENCY_CODE);
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            post(responseListener, result(BillingResponseCode.ERROR, e.toString()), null);
            return;
        }
        post(responseListener, result(BillingResponseCode.OK, ""), details);
    }

    private static void post(final SkuDetailsResponseListener l, final BillingResult r, final List<SkuDetails> d) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onSkuDetailsResponse(r, d);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.skuDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no SkuDetails");
        }
        final BillingResult answer;
        final List<Purchase> purchases;
        Purchase paid = takePaidPurchase(params.skuDetails);
        if (paid == null) {
            Log.i(TAG, "purchase flow of " + params.skuDetails.getSku() + " ends unpaid (cancelled)");
            answer = result(BillingResponseCode.USER_CANCELED, "cancelled");
            purchases = null;
        } else {
            answer = result(BillingResponseCode.OK, "");
            purchases = new ArrayList<>();
            purchases.add(paid);
        }
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(answer, purchases);
                }
            });
        }
        return result(BillingResponseCode.OK, "");
    }

    private static synchronized Purchase takePaidPurchase(SkuDetails details) {
        if (!nextPurchasePaid) {
            return null;
        }
        nextPurchasePaid = false;
        try {
            Purchase purchase = new Purchase(purchaseJson(details.getSku(), details.getType(),
                    "GPA.0000-0000-0000-" + (++orderCount), UUID.randomUUID().toString()).toString(), "");
            owned.add(purchase);
            return purchase;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject purchaseJson(String sku, String type, String orderId, String token) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("packageName", "");
        json.put("productIds", new JSONArray().put(sku));
        json.put("type", type);
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", 0);
        json.put("purchaseToken", token);
        json.put("acknowledged", false);
        json.put("autoRenewing", SkuType.SUBS.equals(type));
        return json;
    }

    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener responseListener) {
        final BillingResult answer;
        final List<Purchase> list = new ArrayList<>();
        if (!isReady()) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            answer = result(BillingResponseCode.OK, "");
            synchronized (BillingClient.class) {
                for (Purchase p : owned) {
                    if (skuType.equals(typeOf(p))) {
                        list.add(p);
                    }
                }
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(answer, list);
            }
        });
    }

    private static String typeOf(Purchase p) {
        try {
            return new JSONObject(p.getOriginalJson()).optString("type");
        } catch (JSONException e) {
            return "";
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult answer;
        if (!isReady()) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            answer = acknowledge(params.purchaseToken);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    private static synchronized BillingResult acknowledge(String token) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase p = owned.get(i);
            if (p.getPurchaseToken().equals(token)) {
                try {
                    JSONObject json = new JSONObject(p.getOriginalJson());
                    json.put("acknowledged", true);
                    owned.set(i, new Purchase(json.toString(), p.getSignature()));
                } catch (JSONException e) {
                    return result(BillingResponseCode.ERROR, e.toString());
                }
                return result(BillingResponseCode.OK, "");
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final BillingResult answer;
        if (!isReady()) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else {
            answer = consume(params.purchaseToken);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(answer, params.purchaseToken);
            }
        });
    }

    private static synchronized BillingResult consume(String token) {
        for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(token)) {
                it.remove();
                return result(BillingResponseCode.OK, "");
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
