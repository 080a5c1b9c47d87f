/*
 * Receives the login, auth, logout and game-engine messages relayed by FkSdk, plus permission,
 * result and account-switch events.
 */
package com.welraro.sdk;

import com.http.sdk.PlugToken;

public interface PlugSdkListener {
    void onPermission(String value);
    void onPermissionEnd(String value);
    void onResult(int responseCode, String originJSON);
    void onSwitchAccount();
    void onSwitchAccount(String value);
    void onLoginResult(String value);
    void onAuthResult(PlugToken value);
    void onCallUnity(String func,String data);
    void onLogout();
}
