/*
 * Turns FkSdk events into messages for the game engine through the UnityAndroidSever held in
 * context. An auth result becomes a JSON message sent under the "login" function and a logout
 * becomes a "logout" message with null data. Generic calls pass through unchanged. Permission,
 * result and account-switch events are ignored.
 */
package com.welraro.sdk;

import android.util.Log;

import com.http.sdk.PlugToken;
import com.melvalin.hayry2.UnityAndroidSever;

import org.json.JSONObject;

public class UnitySdkListener implements PlugSdkListener {
    @Override
    public void onPermission(String value) {

    }

    @Override
    public void onPermissionEnd(String value) {

    }

    @Override
    public void onResult(int responseCode, String originJSON) {

    }

    @Override
    public void onSwitchAccount(String value) {

    }

    @Override
    public void onLoginResult(String value) {
        // FkSdk notifies listeners of login data before it starts AuthTasks, so the flag is
        // cleared ahead of that task.
        isSwitchAccount = false;
    }

    @Override
    public void onAuthResult(PlugToken value) {
        // On success the object carries isSuc, isSwitchAccount, the IDs, names, token, extension
        // and MAC; on failure it carries only the first two. If a put throws, the error is logged
        // and whatever was added so far is still sent.
        JSONObject loginObj = new JSONObject();
        try {
            Log.e("projectV","login call unity="+String.valueOf(value.isSuc()));
            loginObj.put("isSuc",value.isSuc());
            loginObj.put("isSwitchAccount",isSwitchAccount);
            if(value.isSuc()){
                loginObj.put("userID",value.getUserID());
                loginObj.put("sdkUserID",value.getSdkUserID());//平台用户ID
                loginObj.put("username",value.getUsername());
                loginObj.put("sdkUsername",value.getSdkUsername());
                loginObj.put("token",value.getToken());
                loginObj.put("extension",value.getExtension());
                loginObj.put("MAC",context.getLocalMacAddress());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        context.sendCallback(login,loginObj.toString());
    }

    @Override
    public void onCallUnity(String func,String data) {
        context.sendCallback(func,data);
    }

    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onLogout() {
        context.sendCallback(logout,null);
    }

    /**
     * Set only by the public constructor; with the no-argument constructor it stays null and every
     * forwarding callback throws NullPointerException.
     */
    private UnityAndroidSever context;

    private String unityObj = "SDK_CALL_BACK";
    private String login = "login";
    private String logout = "logout";

    UnitySdkListener(){

    }

    public UnitySdkListener(UnityAndroidSever context){
        this.context = context;
    }

    /**
     * Reset by onLoginResult and reported in the next auth message.
     */
    private boolean isSwitchAccount = false;
}
