/*
 * Handles the init result on the UI thread. A non-null result sets the platform's initConfigData
 * and reports initSuccess to the registered callback, while null clears that flag and reports
 * initFail. On success with autoLogin, SdkConfig.guestSwitch on and SdkConfig.statusOk equal to 2,
 * it also stores first_start_app and may start a guest login.
 */
package com.privirix.qcsdk.abroad;

import android.util.Log;

import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.SdkConfig;

public class InitResultRunnable implements Runnable {
    public final InitResultCallback outer;
    public final Object result;

    public InitResultRunnable(InitResultCallback outer, Object result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        if(this.result != null) {
            Log.i("QcPlat", "QCPlatformEx initSuccess");
            this.outer.platform.initConfigData = true;
            if(this.outer.autoLogin && SdkConfig.guestSwitch && SdkConfig.statusOk == 2) {
                // Read before the write below. Only null, "none" or "guest" leads to the guest
                // login; any other cached type falls through to the plain success report.
                String lastAccountType = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct_type");
                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ProtocolCache", "first_start_app", String.valueOf(1));
                // No previous account or a guest one: log in as guest right away
                if(lastAccountType == null || lastAccountType.equals("none") || lastAccountType.equals("guest")) {
                    // Set before initSuccess fires, so the host already sees the logged-in flag
                    // during that callback; the guest login then starts with the captured
                    // activity.
                    SdkConfig.loggedIn = true;
                    CallbackRegistry.getCallback().initSuccess();
                    AccountManager.instance.loginByType(this.outer.activity, AccountInfo.AccountType.Guest, true);
                    return;
                }
            }

            // Reached when any auto-login condition fails or another account type was cached, so
            // initSuccess fires exactly once on every success path.
            CallbackRegistry.getCallback().initSuccess();
            return;
        }

        Log.i("QcPlat", "QCPlatformEx initFail");
        this.outer.platform.initConfigData = false;
        CallbackRegistry.getCallback().initFail();
    }
}
