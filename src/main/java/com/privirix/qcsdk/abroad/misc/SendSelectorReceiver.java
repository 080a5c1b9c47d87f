/*
 * Receives the broadcast sent after a share chooser and reports which target was picked. Only the
 * SEND_SUCCESS action is handled. A ComponentName from the intent is resolved through
 * PackageManager to the application's display label. reportSelectedApp then wraps that label as
 * "appName" in a JSON object and passes it to CallbackRegistry's share callback. Other actions are
 * only logged.
 */
package com.privirix.qcsdk.abroad.misc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.privirix.qcsdk.support.CallbackRegistry;

import org.json.JSONObject;

public class SendSelectorReceiver extends BroadcastReceiver {


    /**
     * Builds {"appName": strPkgName} and delivers it through sendShareCallback. The callers here
     * pass the readable label or "None", not a package name. The inner catch lets the callback
     * still fire with an empty object if put throws. The outer catch keeps a failing callback
     * lookup or listener from escaping onReceive.
     */
    public final void reportSelectedApp(String strPkgName) {
        try{
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appName", strPkgName);
                Log.i("SendSelectorReceiver", "Selected appName: " + strPkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CallbackRegistry.getCallback().sendShareCallback(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SendSelectorReceiver", "The result of sharing, send selector intent:" + intent.getAction());


        // The app the user selected in the chooser is reported through this broadcast
        if ("com.privirix.qcsdk.abroad.misc.SendSelectorReceiver.SEND_SUCCESS".equals(intent.getAction())) {
            // When extras are present, each key is tried in turn. Several ComponentName extras
            // therefore yield several reports, one for each entry that resolves.
            if (intent.getExtras() != null)
            {
                // Every extra may hold a selected component
                for (String key : intent.getExtras().keySet()) {
                    try {
                        // The cast throws ClassCastException for an extra that is not a
                        // ComponentName. The catch for that key skips it and the loop moves on to
                        // the next key.
                        ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                        PackageManager pm = context.getPackageManager();
                        assert componentName != null;
                        // to get readable package name.
                        String name = (String) pm.getApplicationLabel(pm.getApplicationInfo(componentName.getPackageName(),
                                PackageManager.GET_META_DATA));
                        // Reached only when the lookup above succeeded. NameNotFoundException for
                        // a package that is not installed jumps to the catch, and nothing is
                        // reported for that key.
                        Log.i("SendSelectorReceiver", "Selected appName: " + name);
                        reportSelectedApp(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without extras, the chosen component is read from EXTRA_CHOSEN_COMPONENT. A
                // failed lookup here is printed and reports nothing.
                ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                if(componentName != null){
                    try {
                        PackageManager pm = context.getPackageManager();
                        // to get readable package name.
                        String name = (String) pm.getApplicationLabel(pm.getApplicationInfo(componentName.getPackageName(),
                                PackageManager.GET_META_DATA));
                        Log.i("SendSelectorReceiver", "Selected appName: " + name);
                        reportSelectedApp(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // A missing chosen component is still reported, with the literal "None" as the
                    // app name, so the listener hears back even when nothing was resolved.
                    reportSelectedApp("None");
                }
            }
        }

    }


}
