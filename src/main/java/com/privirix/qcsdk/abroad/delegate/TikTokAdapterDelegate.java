/*
 * Forwards share calls to each registered share adapter through one shared instance.
 * registerServiceImpls looks up the one listed adapter class by name, calls its static getInstance
 * and then its register, and logs a warning when the class is absent. Adapters enter the map
 * through register(IShareAdapter), keyed by getShareChannelName(). init, setSDKCallback,
 * shareImage and shareVideo then call every registered adapter with the same arguments, and do
 * nothing when none is registered.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;
import android.util.Log;

import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.misc.IShareAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class TikTokAdapterDelegate {
    private static final String TAG = "TikTokAdapterDelegate";
    private static TikTokAdapterDelegate sInstance = new TikTokAdapterDelegate();

    /**
     * A later adapter with the same share channel name replaces the earlier one.
     */
    private HashMap<String, IShareAdapter> mImplList = new HashMap<String, IShareAdapter>();

    private TikTokAdapterDelegate() {

    }

    public static TikTokAdapterDelegate getInstance() {
        return sInstance;
    }

    public void init(Activity act) {
        for (IShareAdapter data : mImplList.values()) {
            data.init(act);
        }
    }

    public void register(IShareAdapter cxt) {
        mImplList.put(cxt.getShareChannelName(), cxt);
    }

    /**
     * A null from getInstance skips register, and reflection errors other than a missing class are
     * printed.
     */
    public void registerServiceImpls() {
        String[] list = new String[]{
                "com.privirix.qcsdk.abroad.delegate.TikTokDelegate",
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

    public void setSDKCallback(QCSDKCallback cb) {
        for (IShareAdapter data : mImplList.values()) {
            data.setSDKCallback(cb);
        }
    }

    /**
     * The list is passed unchanged to each adapter. An exception from one adapter ends the loop
     * and reaches the caller.
     */
    public void shareImage(Activity act, List<String> cfg) {
        for (IShareAdapter data : mImplList.values()) {
            data.shareImage(act, cfg);
        }
    }

    public void shareVideo(Activity act, List<String> cfg) {
        for (IShareAdapter data : mImplList.values()) {
            data.shareVideo(act, cfg);
        }
    }

}
