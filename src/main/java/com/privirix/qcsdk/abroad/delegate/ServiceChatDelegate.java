/*
 * Fans customer-service chat calls out to each registered chat adapter through one shared
 * instance. registerServiceImpls tries two adapter class names by reflection, calling the static
 * getInstance and then register. For QiyuDelegate, register adds it to this map through
 * register(IServiceChatAdapter) under its channel name. init and onAppCreate hand each adapter
 * only its own section of the config, and showConversation reaches only the adapter named by the
 * request. The remaining methods call every adapter, and those loops have no per-adapter catch.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.misc.IServiceChatAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class ServiceChatDelegate {
    private static final String TAG = "ServiceChatDelegate";
    private static ServiceChatDelegate sInstance = new ServiceChatDelegate();

    /**
     * Keyed by getServiceChannelName(), e.g. "qiyu"; a second adapter with the same name replaces
     * the first.
     */
    private HashMap<String, IServiceChatAdapter> mImplList = new HashMap<String, IServiceChatAdapter>();

    private ServiceChatDelegate() {
    }

    public static ServiceChatDelegate getInstance() {
        return sInstance;
    }

    public void clearCache() {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.clearCache();
        }
    }

    /**
     * Answers from the first adapter in the map's unspecified iteration order, or returns 0 when
     * none is registered.
     */
    public int getServiceMsgUnreadCount() {
        for (IServiceChatAdapter data : mImplList.values()) {
            return data.getServiceMsgUnreadCount();
        }
        return 0;
    }

    /**
     * Each adapter gets content.optJSONObject(its channel name). With content
     * {"qiyu":{"appKey":"k"}}, the qiyu adapter receives {"appKey":"k"}, or null when its section
     * is missing. Exceptions are caught per adapter, so later ones still initialise.
     */
    public void init(Context cxt, JSONObject content) {
        for (IServiceChatAdapter interfaceInstance : mImplList.values()) {
            try {
                Log.i(TAG, "init: " + interfaceInstance.getServiceChannelName());
                interfaceInstance.init(cxt, content.optJSONObject(interfaceInstance.getServiceChannelName()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Log.i(TAG, "init return");
    }

    public void logout() {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.logout();
        }
    }

    /**
     * Uses the same per-channel slicing and per-adapter catch as init.
     */
    public void onAppCreate(Context cxt, JSONObject content) {
        for (IServiceChatAdapter interfaceInstance : mImplList.values()) {
            try {
                Log.i(TAG, "onAppCreate: " + interfaceInstance.getServiceChannelName());
                interfaceInstance.onAppCreate(cxt, content.optJSONObject(interfaceInstance.getServiceChannelName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onAppCreate return");
    }

    public void register(IServiceChatAdapter cxt) {
        mImplList.put(cxt.getServiceChannelName(), cxt);
    }

    /**
     * A missing class is logged and skipped, and other reflection errors are printed. Only the
     * invoked register call puts an adapter into the map.
     */
    public void registerServiceImpls() {
        String[] list = new String[]{
                "com.privirix.qcsdk.abroad.delegate.QiyuDelegate",
                "com.privirix.qcsdk.abroad.delegate.AIhelpDelegate",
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

    public void setPushTokenAndPlatform(String token, String platform) {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.setPushTokenAndPlatform(token, platform);
        }
    }

    public void setSDKCallback(QCSDKCallback cb) {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.setSDKCallback(cb);
        }
    }

    public void setUserInfo(JSONObject cfg) {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.setUserInfo(cfg);
        }
    }

    /**
     * Dispatches only to the adapter whose channel name equals the serviceType key. A missing or
     * unknown serviceType opens nothing.
     */
    public void showConversation(Activity act, JSONObject content) {
        for (IServiceChatAdapter interfaceInstance : mImplList.values()) {
            if (interfaceInstance.getServiceChannelName().equals(content.optString("serviceType"))) {
                interfaceInstance.showConversation(act, content);
            }
        }
    }

    public void updateLanguage(String language) {
        for (IServiceChatAdapter data : mImplList.values()) {
            data.updateLanguage(language);
        }
    }
}
