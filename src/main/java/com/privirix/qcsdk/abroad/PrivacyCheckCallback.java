/*
 * Receives the result of the privacy check and routes it to the UI thread. A non-null result goes
 * to ShowPrivacyRunnable, and null goes to NoNetworkMsgRunnable, whose retry path calls
 * privacyGetCheckVerified again with the activity and params held here.
 */
package com.privirix.qcsdk.abroad;

import android.app.Activity;

import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.support.HttpClient;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONObject;

public class PrivacyCheckCallback implements Callback2 {
    public final Activity activity;
    public final JSONObject params;
    public final QCPlatformEx platform;

    public PrivacyCheckCallback(QCPlatformEx platform, Activity activity, JSONObject params) {
        this.platform = platform;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void accept(Object result) {
        // Set before branching, so it holds for later requests whichever outcome arrived.
        HttpClient.readTimeout = 3500;
        if(result != null) {
            ActivityUtil.runOnUIThread(new ShowPrivacyRunnable(this));
            return;
        }

        ActivityUtil.runOnUIThread(new NoNetworkMsgRunnable(this));
    }
}
