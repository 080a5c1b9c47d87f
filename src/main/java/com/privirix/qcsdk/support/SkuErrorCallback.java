/*
 * A BillingTask whose run does nothing and whose onFailure posts IapHelper error 5 to the UI
 * thread; the GoogleBilling constructor argument is not stored.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.util.ActivityUtil;

public class SkuErrorCallback implements BillingTask {

    @Override
    public void run() {
    }

    @Override
    public void onFailure() {
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                IapHelper.notifyGoogleError(5, "get SkuDetail error");
            }
        });
    }

    public SkuErrorCallback(GoogleBilling billing) {

    }
}
