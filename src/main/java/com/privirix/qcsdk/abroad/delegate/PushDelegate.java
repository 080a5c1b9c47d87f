/*
 * Forwards push-notification calls to each registered push adapter through one shared instance.
 * registerServiceImpls tries two adapter class names by reflection, calling each one's static
 * getInstance and then its no-argument register; a missing class is only logged. Adapters enter
 * the map through register(IPushAdapter), keyed by getPushChannelName(). Most methods call every
 * adapter in turn, but getDeviceId and getRegistrationID answer from one adapter only. init and
 * onAppCreate catch exceptions per adapter so the rest still run, while the other loops let an
 * exception end the loop and reach the caller.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.privirix.qcsdk.abroad.misc.IPushAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;

public class PushDelegate {
    private static final String TAG = "PushDelegate";
    private static PushDelegate sInstance = new PushDelegate();

    /**
     * A second adapter with the same channel name replaces the earlier one. HashMap iteration
     * order is unspecified, so neither the order adapters are called in nor which one the
     * single-answer getters consult is fixed.
     */
    private HashMap<String, IPushAdapter> mImplList = new HashMap<String, IPushAdapter>();

    private PushDelegate() {
    }

    public static PushDelegate getInstance() {
        return sInstance;
    }

    public void addTags(String tags) {
        for (IPushAdapter data : mImplList.values()) {
            data.addTags(tags);
        }
    }

    public void cleanTags() {
        for (IPushAdapter data : mImplList.values()) {
            data.cleanTags();
        }
    }

    public void clearAllNotifications() {
        for (IPushAdapter data : mImplList.values()) {
            data.clearAllNotifications();
        }
    }

    public void clearLocalNotifications() {
        for (IPushAdapter data : mImplList.values()) {
            data.clearLocalNotifications();
        }
    }

    public void deleteAlias() {
        for (IPushAdapter data : mImplList.values()) {
            data.deleteAlias();
        }
    }

    public void deleteTags(String tags) {
        for (IPushAdapter data : mImplList.values()) {
            data.deleteTags(tags);
        }
    }

    /**
     * Returns nothing itself, so it only triggers each adapter's getAlias.
     */
    public void getAlias() {
        for (IPushAdapter data : mImplList.values()) {
            data.getAlias();
        }
    }

    public void getAllTags() {
        for (IPushAdapter data : mImplList.values()) {
            data.getAllTags();
        }
    }

    /**
     * Returns the value from the first adapter the map yields and stops there; with two adapters
     * registered, the other one's id is never read. An empty map gives an empty string.
     */
    public String getDeviceId() {
        for (IPushAdapter data : mImplList.values()) {
            return data.getDeviceId();
        }
        return "";
    }

    /**
     * Follows the same single-adapter rule as getDeviceId: it uses the first adapter in iteration
     * order, or returns an empty string when none is registered.
     */
    public String getRegistrationID() {
        for (IPushAdapter data : mImplList.values()) {
            return data.getRegistrationID();
        }
        return "";
    }

    /**
     * Each adapter is logged and initialised inside its own try, so one failing init does not
     * prevent the others. The final log line marks the end of the pass.
     */
    public void init(Context cxt) {
        for (IPushAdapter data : mImplList.values()) {
            try {
                Log.i(TAG, "init: " + data.getPushChannelName());
                data.init(cxt);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Log.i(TAG, "init return");
    }

    public void logEvent(String event) {
        for (IPushAdapter data : mImplList.values()) {
            data.logEvent(event);
        }
    }

    /**
     * Mirrors init: the per-adapter try keeps one failing onAppCreate from skipping the rest.
     */
    public void onAppCreate(Context cxt) {
        for (IPushAdapter data : mImplList.values()) {
            try {
                Log.i(TAG, "onAppCreate: " + data.getPushChannelName());
                data.onAppCreate(cxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onAppCreate return");
    }

    public void onPause(Activity act) {
        for (IPushAdapter data : mImplList.values()) {
            data.onPause(act);
        }
    }

    public void onResume(Activity act) {
        for (IPushAdapter data : mImplList.values()) {
            data.onResume(act);
        }
    }

    public void register(IPushAdapter push) {
        mImplList.put(push.getPushChannelName(), push);
    }

    /**
     * For each name, Class.forName throws ClassNotFoundException when that adapter isn't packaged.
     * That case is logged as a warning and the next name is tried. Any other reflection failure is
     * printed, and a null from getInstance skips register.
     */
    public void registerServiceImpls() {
        String[] list = new String[]{
                "com.privirix.qcsdk.abroad.jpush.JPushDelegateImpl",
                "com.privirix.qcsdk.abroad.firebase.fcm.FirebaseManager",
        };
        for (String str : list) {
            try {
                Class clazz = Class.forName(str);
                Method method = clazz.getMethod("getInstance");
                Object obj = method.invoke(null);
                if (obj != null) {
                    method = clazz.getMethod("register");
                    method.invoke(obj);
                }
            } catch (ClassNotFoundException localClassNotFoundException) {
                Log.w(TAG, str + " not found");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPermission(Activity act) {
        for (IPushAdapter data : mImplList.values()) {
            data.requestPermission(act);
        }
    }

    public void requestRequiredPermission(Activity act) {
        for (IPushAdapter data : mImplList.values()) {
            data.requestRequiredPermission(act);
        }
    }

    public void setAlias(String alias) {
        for (IPushAdapter data : mImplList.values()) {
            data.setAlias(alias);
        }
    }

    public void setChannel(String channel) {
        for (IPushAdapter data : mImplList.values()) {
            data.setChannel(channel);
        }
    }

    public void setLatestNotificationNumber(int number) {
        for (IPushAdapter data : mImplList.values()) {
            data.setLatestNotificationNumber(number);
        }
    }

    public void setMobileNumber(String number) {
        for (IPushAdapter data : mImplList.values()) {
            data.setMobileNumber(number);
        }
    }

    public void setReportLog(boolean isReport) {
        for (IPushAdapter data : mImplList.values()) {
            data.setReportLog(isReport);
        }
    }

    public void setTags(String tags) {
        for (IPushAdapter data : mImplList.values()) {
            data.setTags(tags);
        }
    }
}
