/*
 * Looks up the device advertising ID through Google Play services, stores it in
 * DeviceInfo.lastSimInfo, then runs an optional callback. getAdvertisingIdInfo blocks and the
 * library rejects calls on the main thread, so this Runnable belongs on a worker thread.
 */
package com.privirix.qcsdk.support;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdFetcher implements Runnable {
    public final Context context;
    public final Runnable callback;

    @Override
    public void run() {

        try {
            Context context = this.context;
            String adId = null;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // When the user has limited ad tracking, adId stays null, so lastSimInfo is set to
                // null rather than to an ID.
                if(!adInfo.isLimitAdTrackingEnabled()) {
                    adId = adInfo.getId();
                } else {
                    Log.i("DeviceInfo", "AdvertisingId is limited");
                }
            } catch (GooglePlayServicesNotAvailableException e) {
                // no Google Play services: leave the id unset
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                Log.e("DeviceInfo", "Failed to connect to Google Service("+e.getConnectionStatusCode()+")");
            }

            // Reached after each inner catch as well, so a failed lookup overwrites any earlier
            // value with null.
            DeviceInfo.lastSimInfo = adId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback sits outside the outer try, so it still runs when the lookup or the store
        // threw.
        Runnable callback = this.callback;
        if(callback != null) {
            callback.run();
        }

    }

    public AdvertisingIdFetcher(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }
}
