package com.welraro.sdk;

import com.http.sdk.PlugToken;

// Test helper: the game's PlugSdkListener, keeping the last token that AuthTasks hands back.
public class TokenListener implements PlugSdkListener {
    public volatile PlugToken token;

    public void onPermission(String value) { }
    public void onPermissionEnd(String value) { }
    public void onResult(int responseCode, String originJSON) { }
    public void onSwitchAccount() { }
    public void onSwitchAccount(String value) { }
    public void onLoginResult(String value) { }
    public void onAuthResult(PlugToken value) { token = value; }
    public void onCallUnity(String func, String data) { }
    public void onLogout() { }
}
