// Stand-in for Amazon IAP's PurchasingService: no Amazon Appstore here, so purchases answer unpaid (FAILED).
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingService {
    private static final String TAG = "AmazonIapStandIn";

    /** The price the stand-in gives every product it is asked about. */
    public static final String PRICE = "0.99";
    /** The store user of this device (the stand-in has one). */
    public static final UserData USER = new UserData("amazon-standin-user", "US");

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PurchasingListener listener;
    /** Receipts the store holds and that are not fulfilled yet: only those that a test granted. */
    private static final List<Receipt> unfulfilled = new ArrayList<>();
    private static boolean nextPurchasePaid;

    private PurchasingService() {
    }

    /** For tests only: makes the next purchase come back paid (once). */
    public static synchronized void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static synchronized void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void deliver(Runnable answer) {
        if (listener == null) {
            Log.w(TAG, "no PurchasingListener registered; answer dropped");
            return;
        }
        MAIN.post(answer);
    }

    public static RequestId getUserData() {
        final RequestId id = new RequestId();
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, USER));
            }
        });
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        final RequestId id = new RequestId();
        final Map<String, Product> products = new HashMap<>();
        for (String sku : skus) {
            products.put(sku, new Product(sku, sku, PRICE, ProductType.CONSUMABLE));
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse(id,
                        ProductDataResponse.RequestStatus.SUCCESSFUL, products, new HashSet<String>()));
            }
        });
        return id;
    }

    public static RequestId purchase(String sku) {
        final RequestId id = new RequestId();
        final Receipt receipt;
        synchronized (PurchasingService.class) {
            if (nextPurchasePaid) {
                nextPurchasePaid = false;
                receipt = new Receipt(UUID.randomUUID().toString(), sku, ProductType.CONSUMABLE, new Date(), null);
                unfulfilled.add(receipt);
            } else {
                receipt = null;
            }
        }
        if (receipt == null) {
            Log.i(TAG, "purchase of " + sku + " ends unpaid");
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResponse(new PurchaseResponse(id, receipt == null
                        ? PurchaseResponse.RequestStatus.FAILED : PurchaseResponse.RequestStatus.SUCCESSFUL, USER, receipt));
            }
        });
        return id;
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        final RequestId id = new RequestId();
        final List<Receipt> receipts;
        synchronized (PurchasingService.class) {
            receipts = new ArrayList<>(unfulfilled);
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id,
                        PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, receipts, false));
            }
        });
        return id;
    }

    public static synchronized void notifyFulfillment(String receiptId, FulfillmentResult result) {
        Log.i(TAG, "notifyFulfillment " + receiptId + " " + result);
        if (result != FulfillmentResult.FULFILLED) {
            return;
        }
        for (Iterator<Receipt> it = unfulfilled.iterator(); it.hasNext(); ) {
            if (it.next().getReceiptId().equals(receiptId)) {
                it.remove();
            }
        }
    }
}
