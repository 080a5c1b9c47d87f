/*
 * Stores in-app purchase data in memory, shared through the static instance. Receipts are kept by
 * receipt id with their owning user and a PurchaseState, and product entries are kept by SKU.
 * updatePurchases marks incoming receipts PAID, updateState moves a receipt to another state, and
 * getReceipt returns a receipt only to the user it was recorded for. The receipt methods are
 * synchronized on the instance, and Hashtable also locks each of its own calls.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.Hashtable;
import java.util.List;

public class IapRepository {
    public static IapRepository instance = new IapRepository();

    /**
     * checkLogin treats a null value as not logged in.
     */
    public String userId;

    public String accountToken;

    public String marketplace;

    public Hashtable<String, ProductEntry> products = new Hashtable<>();
    public Hashtable<String, ReceiptEntry> receipts = new Hashtable<>();

    /**
     * Records each receipt that has a non-null id as PAID for userId. An existing entry is reused
     * and its user is overwritten, so a receipt seen again under another user moves to that user.
     * A null list throws NullPointerException.
     */
    public synchronized void updatePurchases(final String userId, final List<Receipt> receiptList) {
        for (Receipt receipt : receiptList) {
            final String receiptId = receipt.getReceiptId();
            if (receiptId == null) {
                continue;
            }

            ReceiptEntry rs = receipts.get(receiptId);
            if (rs == null) {
                rs = new ReceiptEntry();
            }
            rs.userId = userId;
            rs.receipt = receipt;
            rs.state = PurchaseState.PAID;

            Log.d("IapRepository", "updatePurchase: receipt json:" + receipt.toJSON());
            if (products.containsKey(receipt.getSku())) {
                products.get(receipt.getSku());
            }

            // 更新内存的缓存
            receipts.put(receiptId, rs);
        }
    }

    /**
     * Returns the cached Product for sku. It returns null when sku is null, when the SKU is
     * unknown, or when its entry has no product yet. It relies on Hashtable's own locking rather
     * than on the instance lock.
     */
    public Product getProduct(String sku) {
        if (sku == null) {
            return null;
        }
        ProductEntry pe = products.get(sku);
        if (pe != null) {
            return pe.product;
        }
        return null;
    }

    /**
     * A missing entry, an entry with a null user, or an entry for a different user all give null.
     * An entry created only by updateState also gives null, because its receipt is still null.
     */
    public synchronized Receipt getReceipt(String receiptId, String expectedUserId) {
        if (receiptId == null) {
            return null;
        }

        ReceiptEntry rs = receipts.get(receiptId);
        if (rs != null && rs.userId != null && rs.userId.equals(expectedUserId)) {
            return rs.receipt;
        }
        return null;
    }

    /**
     * Shows a localized toast and returns false when no user id is set.
     */
    public boolean checkLogin() {
        if (userId == null) {
            ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_amazoniap_relogin_to_google_play));
            return false;
        }
        return true;
    }

    /**
     * Sets the user and state for receiptId, creating an entry with no receipt if none exists. It
     * returns false only for a null id.
     */
    public synchronized boolean updateState(String receiptId, String userId, PurchaseState state) {
        if (receiptId == null) {
            return false;
        }
        ReceiptEntry entry = receipts.get(receiptId);
        if (entry == null) {
            entry = new ReceiptEntry();
        }
        entry.userId = userId;
        entry.state = state;
        receipts.put(receiptId, entry);
        return true;
    }

    public class ProductEntry {
        public List<String> skus;
        public Product product = null;
    }

    public enum PurchaseState {
        PAID,
        FULFILLED,
        UNAVAILABLE,
        UNKNOWN
    }

    public static class ReceiptEntry {
        /**
         * Entries start as UNKNOWN until updatePurchases or updateState sets them.
         */
        public PurchaseState state = PurchaseState.UNKNOWN;
        public String userId;
        public Receipt receipt = null;
    }
}
