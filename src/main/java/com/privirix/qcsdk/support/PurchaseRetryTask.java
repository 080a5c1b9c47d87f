package com.privirix.qcsdk.support;

// Posted with a growing delay while a purchase's SkuDetails are missing: queries the purchases again
public class PurchaseRetryTask implements Runnable {
    @Override
    public void run() {
        IapHelper.queryAllUpdates();
    }
}
