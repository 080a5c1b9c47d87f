// Stand-in for AppsFlyer attribution: calls are accepted and logged, nothing is sent, so listeners hear failures.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerStandIn";
    private static final String NOT_SENT = "AppsFlyer is not reachable (stand-in)";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppsFlyerConversionListener conversionListener;
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init");
        conversionListener = listener;
        return this;
    }

    /** No attribution can be fetched: the conversion listener hears a failure. */
    public void start(Context context) {
        Log.i(TAG, "start");
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConversionDataFail(NOT_SENT);
                }
            });
        }
    }

    public void waitForCustomerUserId(boolean wait) {
        Log.i(TAG, "waitForCustomerUserId " + wait);
    }

    public void setCollectIMEI(boolean collect) {
        Log.i(TAG, "setCollectIMEI " + collect);
    }

    public void setCollectAndroidID(boolean collect) {
        Log.i(TAG, "setCollectAndroidID " + collect);
    }

    public void setCustomerIdAndLogSession(String customerUserId, Context context) {
        Log.i(TAG, "setCustomerIdAndLogSession " + customerUserId);
    }

    public void setDebugLog(boolean debug) {
        Log.i(TAG, "setDebugLog " + debug);
    }

    public void setAdditionalData(Map<String, Object> data) {
        Log.i(TAG, "setAdditionalData " + data);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         final AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues + " (not sent)");
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, NOT_SENT);
                }
            });
        }
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        Log.i(TAG, "validateAndLogInAppPurchase " + price + " " + currency + " (not validated)");
        final AppsFlyerInAppPurchaseValidatorListener listener = validatorListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onValidateInAppFailure(NOT_SENT);
                }
            });
        }
    }

    public void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public void stop(boolean shouldStop, Context context) {
        Log.i(TAG, "stop " + shouldStop);
    }
}
