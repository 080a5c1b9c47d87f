/*
 * Runnable that reports a successful logout to the registered SDK callback with an empty JSON
 * object; the AccountManager argument is ignored.
 */
package com.privirix.qcsdk.support;

import org.json.JSONObject;

public class LogoutNotifier implements Runnable {

    @Override
    public void run() {
        JSONObject ret = new JSONObject();
        CallbackRegistry.getCallback().onLogoutSuccess(ret);
    }

    public LogoutNotifier(AccountManager accountManager) {
    }
}
