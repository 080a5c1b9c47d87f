/*
 * Fans analytics calls out to every registered event adapter through one shared instance.
 * registerServiceImpls loads the listed adapter class by name through reflection and invokes its
 * static getInstance and then its register method. Adapters enter the map only through
 * register(IEventAdapter), keyed by their channel name. Each forwarding method then loops over the
 * registered adapters with the same arguments, so with none registered it does nothing. Forwarding
 * has no per-adapter catch, so an exception from one adapter stops the loop and reaches the
 * caller.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.content.Context;
import android.util.Log;

import com.privirix.qcsdk.abroad.misc.IEventAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class EventAdapterDelegate {
    private static final String TAG = "EventAdapterDelegate";
    private static EventAdapterDelegate sInstance = new EventAdapterDelegate();

    /**
     * True after the last attempted class was found and its register invoked. It is set false only
     * when a class is missing, so a null from getInstance or any other reflection failure leaves
     * the earlier value.
     */
    public boolean isClassFound = false;

    /**
     * Keyed by getEventChannelName(); registering a second adapter with the same name replaces the
     * first.
     */
    private HashMap<String, IEventAdapter> mImplList = new HashMap<String, IEventAdapter>();

    private EventAdapterDelegate() {
    }

    public static EventAdapterDelegate getInstance() {
        return sInstance;
    }

    public void customEvent(Context cxt, JSONObject content) {
        for (IEventAdapter data : mImplList.values()) {
            data.customEvent(cxt, content);
        }
    }

    public void init(Context cxt, JSONObject content) {
        for (IEventAdapter data : mImplList.values()) {
            data.init(cxt, content);
        }
    }

    public void logEvent(Context cxt, JSONObject content) {
        for (IEventAdapter data : mImplList.values()) {
            data.logEvent(cxt, content);
        }
    }

    public void onApplicationCreate(Context cxt, JSONObject content) {
        for (IEventAdapter data : mImplList.values()) {
            data.onApplicationCreate(cxt, content);
        }
    }

    public void onPause(Context cxt) {
        for (IEventAdapter data : mImplList.values()) {
            data.onPause(cxt);
        }
    }

    public void onResume(Context cxt) {
        for (IEventAdapter data : mImplList.values()) {
            data.onResume(cxt);
        }
    }

    public void purchaseEvent(Context cxt, JSONObject content) {
        for (IEventAdapter data : mImplList.values()) {
            data.purchaseEvent(cxt, content);
        }
    }

    public void register(IEventAdapter cxt) {
        mImplList.put(cxt.getEventChannelName(), cxt);
    }

    /**
     * getInstance is invoked with a null receiver because it is static, then register is invoked
     * on the returned object. A null instance skips register and leaves isClassFound unchanged; a
     * missing class is logged as a warning, and other reflection errors are printed.
     */
    public void registerServiceImpls() {
        String[] list = new String[]{
                "com.privirix.qcsdk.abroad.delegate.AppsflyerDelegate",
        };
        for (String str : list) {
            try {
                Class clazz = Class.forName(str);
                Method method = clazz.getMethod("getInstance");
                Object obj = method.invoke(null);
                if (obj != null) {
                    method = clazz.getMethod("register");
                    method.invoke(obj);
                    this.isClassFound = true;
                }
            } catch (ClassNotFoundException localClassNotFoundException) {
                this.isClassFound = false;
                Log.w(TAG, str + " not found");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop(Context cxt) {
        for (IEventAdapter data : mImplList.values()) {
            data.stop(cxt);
        }
    }
}
