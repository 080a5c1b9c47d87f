/*
 * Process-wide table of per-SKU state keyed by SKU id: last known purchase, product details,
 * in-app flag, a needs-consume flag and a percentage. Setters create an entry on first use and
 * store it back with put, so once a SKU id is set it stays in the table. Type lookups prefer the
 * SkuDetails type over the stored flag, and null or unknown SKUs count as in-app.
 */
package com.privirix.qcsdk.support;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class SkuRegistry {
    public static SkuRegistry instance = new SkuRegistry();
    public Hashtable<String, SkuInfo> skuInfos = new Hashtable<>();

    /**
     * Defaults describe an in-app item with no purchase, no details and no pending consume.
     */
    public class SkuInfo {
        public long percent = 0L;
        public Purchase purchase = null;
        public boolean needsConsume = false;
        public boolean inApp = true;
        public SkuDetails skuDetails = null;
    }

    public synchronized void updatePurchases(List<Purchase> purchases) {
        // A null list clears the purchase of every entry but keeps the entries; a non-null list
        // only overwrites the SKUs it names, so purchases missing from it stay as they were.
        if (purchases == null) {
            Iterator<SkuInfo> it = this.skuInfos.values().iterator();
            while (it.hasNext()) {
                it.next().purchase = null;
            }
            return;
        }
        for (Purchase purchase : purchases) {
            // A purchase with several SKUs is stored under each of them.
            for (String skuId : purchase.getSkus()) {
                if (skuId != null) {
                    SkuInfo skuInfo = this.skuInfos.get(skuId);
                    if (skuInfo == null) {
                        skuInfo = new SkuInfo();
                    }
                    skuInfo.purchase = purchase;
                    this.skuInfos.put(skuId, skuInfo);
                }
            }
        }
    }

    public SkuDetails getSkuDetails(String skuId) {
        if (skuId == null) {
            return null;
        }
        SkuInfo info = this.skuInfos.get(skuId);
        if (info != null) {
            return info.skuDetails;
        }
        return null;
    }

    public synchronized void setPercent(String skuId, long p) {
        if (skuId == null) {
            return;
        }
        SkuInfo skuInfo = this.skuInfos.get(skuId);
        if (skuInfo == null) {
            skuInfo = new SkuInfo();
        }
        // Values above 99 are clamped to 100, so 150 is stored as 100; negative values are stored
        // as given.
        if (p > 99) {
            skuInfo.percent = 100L;
        } else {
            skuInfo.percent = p;
        }
        this.skuInfos.put(skuId, skuInfo);
    }

    public void setSkuDetails(String skuId, SkuDetails details) {
        if (skuId == null) {
            return;
        }
        SkuInfo skuInfo = this.skuInfos.get(skuId);
        if (skuInfo == null) {
            skuInfo = new SkuInfo();
        }
        skuInfo.skuDetails = details;
        // details must be non-null because its type is read here; a type of "inapp" sets inApp,
        // and any other type clears it.
        skuInfo.inApp = "inapp".equals(details.getType());
        this.skuInfos.put(skuId, skuInfo);
    }

    public synchronized void setInApp(String skuId, boolean is) {
        if (skuId == null) {
            return;
        }
        SkuInfo info = this.skuInfos.get(skuId);
        if (info == null) {
            info = new SkuInfo();
        }
        // Once details are known, their type wins over the passed flag: setInApp(id, true) on a
        // SKU whose details say "subs" stores false.
        info.inApp = info.skuDetails != null ? "inapp".equals(info.skuDetails.getType()) : is;
        this.skuInfos.put(skuId, info);
    }

    public synchronized Purchase getPurchase(String skuId) {
        if (skuId == null) {
            return null;
        }
        SkuInfo info = this.skuInfos.get(skuId);
        if (info != null) {
            return info.purchase;
        }
        return null;
    }

    public synchronized void setNeedsConsume(String skuId, boolean is) {
        if (skuId == null) {
            return;
        }
        SkuInfo skuInfo = this.skuInfos.get(skuId);
        if (skuInfo == null) {
            skuInfo = new SkuInfo();
        }
        skuInfo.needsConsume = is;
        this.skuInfos.put(skuId, skuInfo);
    }

    public synchronized boolean getNeedsConsume(String skuId) {
        if (skuId == null) {
            return false;
        }
        SkuInfo skuInfo = this.skuInfos.get(skuId);
        return skuInfo != null && skuInfo.needsConsume;
    }

    /**
     * A SKU set only through setInApp(id, false) returns false, while a SKU never set returns
     * true.
     */
    public synchronized boolean isInApp(String skuId) {
        boolean z;
        if (skuId == null) {
            z = true;
        } else {
            SkuDetails skuDetails = null;
            SkuInfo skuInfo = this.skuInfos.get(skuId);
            if (skuInfo != null) {
                if (skuInfo.skuDetails != null) {
                    skuDetails = skuInfo.skuDetails;
                }
                if (skuDetails != null) {
                    z = "inapp".equals(skuDetails.getType());
                } else {
                    z = skuInfo.inApp;
                }
            } else {
                z = true;
            }
        }
        return z;
    }
}
