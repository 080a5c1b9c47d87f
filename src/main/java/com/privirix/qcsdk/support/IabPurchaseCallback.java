/*
 * Writes a purchase outcome into purchaseJson and hands that JSON to the registered SDK callback
 * on the UI thread. A null result stores the state given at construction, and any non-null result
 * stores 0.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IabPurchaseCallback implements Callback2 {
    public final JSONObject purchaseJson;
    public final int state;

    public IabPurchaseCallback(JSONObject purchaseJson, int state) {
        this.purchaseJson = purchaseJson;
        this.state = state;
    }

    @Override
    public void accept(Object result) {
        // A JSONException while writing "state" is only printed, and the JSON is still delivered,
        // possibly without that field.
        try {
            if (result == null) {
                this.purchaseJson.put("state", this.state);
            } else {
                this.purchaseJson.put("state", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActivityUtil.runOnUIThread(new Runnable() {
            public void run() {
                CallbackRegistry.getCallback().iabPurchaseCallback(IabPurchaseCallback.this.purchaseJson);
            }
        });
    }
}
