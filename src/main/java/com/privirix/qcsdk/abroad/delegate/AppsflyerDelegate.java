/*
 * Forwards the SDK's analytics events to AppsFlyer through one shared instance, registered with
 * EventAdapterDelegate. onApplicationCreate initialises and starts AppsFlyer with the dev key from
 * its JSON, but holds reporting until init sets the customer user id from QCPlatform's UUID, so
 * events go out only once both have run. logEvent, purchaseEvent and customEvent turn JSON into
 * maps for AppsFlyer. The lifecycle calls pause or stop AppsFlyer when they are given a context.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.misc.IEventAdapter;
import com.privirix.qcsdk.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class AppsflyerDelegate implements IEventAdapter {
    private static final String TAG = "AppsflyerDelegate";

    private static final AppsflyerDelegate ourInstance = new AppsflyerDelegate();

    public static AppsflyerDelegate getInstance() {
        return ourInstance;
    }

    public void register() {
        EventAdapterDelegate.getInstance().register(this);
    }

    public void onApplicationCreate(Context context, String afDevKey) {
        Log.d(TAG, "onApplicationCreate");

        // 等待设置CustomerUserId后再上报
        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        AppsFlyerLib.getInstance().init(afDevKey, mAppsFlyerConversionListener, context);
        // start is issued at once; the wait flag set above keeps reporting pending until initSDK
        // supplies the id.
        AppsFlyerLib.getInstance().start(context);
    }

    public void initSDK(Context context) {
        Log.d(TAG, "initSDK");
        // The collection flags are set before the customer id call, which is what releases the
        // held reporting.
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        String id = QCPlatform.getInstance().getUUID();
        Log.d(TAG, "setCustomerId:" + id);
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(id, context);
        AppsFlyerLib.getInstance().setDebugLog(true);
        // The listener only logs the outcome of validateAndLogInAppPurchase calls.
        AppsFlyerLib.getInstance().registerValidatorListener(context, new AppsFlyerInAppPurchaseValidatorListener() {
            public void onValidateInApp() {
                Log.d(TAG, "Purchase validated successfully");
            }

            public void onValidateInAppFailure(String error) {
                Log.d(TAG, "onValidateInAppFailure called: " + error);
            }
        });
    }

    public void logEvent(Context context, final String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "logEvent");
        // The listener logs success, or the error code and description; nothing is retried here.
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Event " + eventName + " sent successfully");
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "Event " + eventName + " failed to be sent:\n" +
                        "Error code: " + i + "\n"
                        + "Error description: " + s);
            }
        });
    }

    /**
     * Passes the purchase data straight to AppsFlyer's validate-and-log call, with price and
     * currency given as strings.
     */
    public void validateAndPurchaseEvent(Context context, String base64EncodedPublicKey, String signature, String purchaseData, String price, String currency, Map<String, String> additionalParameters) {
        Log.d(TAG, "validateAndLogInAppPurchase");
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(context, base64EncodedPublicKey, signature, purchaseData, price, currency, additionalParameters);
    }

    public void customEvent(Map<String, Object> parames) {
        Log.d(TAG, "setAdditionalData");
        // The map is attached as additional data to later AppsFlyer reports, not sent as an event
        // of its own.
        AppsFlyerLib.getInstance().setAdditionalData(parames);
    }

    private AppsFlyerConversionListener mAppsFlyerConversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            for (String attrName : conversionData.keySet())
                Log.d(TAG, "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));

            // requireNonNull throws when the conversion data has no af_status key, so the
            // comparison below is not reached.
            String status = Objects.requireNonNull(conversionData.get("af_status")).toString();
            if (status.equals("Organic")) {
            } else {
                //condition true when af_status = Non-organic
            }
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            Log.d(TAG, "error getting conversion data: " + errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> afDeepLinkData) {
            for (String attrName : afDeepLinkData.keySet()) {
                Log.d(TAG, "attribute: " + attrName + " = " + afDeepLinkData.get(attrName));
            }
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Log.d(TAG, "error onAttributionFailure : " + errorMessage);
        }
    };

    /**
     * A null JSON does nothing, so AppsFlyer is not initialised; a missing afDevKey is passed on
     * as an empty string.
     */
    @Override
    public void onApplicationCreate(Context context, JSONObject parames) {
        try {
            if (parames != null) {
                String afDevKey = parames.optString("afDevKey");
                onApplicationCreate(context, afDevKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, JSONObject parames) {
        try {
            initSDK(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logEvent(Context context, JSONObject parames) {
        try {
            if (parames != null) {
                // The event name comes from def_event, which is removed from the caller's object
                // so the remaining keys become the event values; without def_event nothing is
                // sent.
                if (parames.has("def_event")) {
                    String eventName = parames.getString("def_event");
                    parames.remove("def_event");
                    Map<String, Object> maps = JsonUtil.jsonToMap(parames);
                    logEvent(context, eventName, maps);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void purchaseEvent(Context context, JSONObject parames) {
        if (parames != null) {
            try {
                Map<String, Object> eventValues = new HashMap<String, Object>();
                // The price string is parsed as a float, so "4.99" becomes revenue 4.99; a missing
                // key or an unparsable price is caught, and no purchase event is logged.
                eventValues.put(AFInAppEventParameterName.REVENUE, Float.valueOf(parames.getString("price")));
                // The content type is fixed to "charge", and the sku serves as the content id.
                eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "charge");
                eventValues.put(AFInAppEventParameterName.CONTENT_ID, parames.getString("sku"));
                eventValues.put(AFInAppEventParameterName.CURRENCY, parames.getString("currency"));
                logEvent(context, AFInAppEventType.PURCHASE, eventValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void customEvent(Context context, JSONObject parames) {
        if (parames != null) {
            try {
                Map<String, Object> maps = JsonUtil.jsonToMap(parames);
                customEvent(maps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause(Context context) {
        Log.d(TAG, "onPause");
        if (context != null) {
            AppsFlyerLib.getInstance().onPause(context);
        }
    }

    @Override
    public void stop(Context context) {
        Log.d(TAG, "stop");
        if (context != null) {
            // Passing true stops AppsFlyer's reporting; a null context skips this call, as it does
            // in onPause.
            AppsFlyerLib.getInstance().stop(true, context);
        }
    }

    @Override
    public String getEventChannelName() {
        return "Appsflyer";
    }
}
