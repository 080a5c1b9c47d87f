/*
 * Central singleton that links the host activity, lifecycle events and login results to registered
 * listeners. The host passes in its activity through init and its application through onAppCreate.
 * FkSdk relays each activity lifecycle event to every registered InActivityCallback in
 * registration order. onLoginResult notifies listeners and then starts an AuthTasks job on the
 * thread pool. onAuthResult records the user ID and token when the token reports success, and
 * sendCallback wraps a function name and data in JSON for the Unity game object.
 */
package com.welraro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.http.sdk.AuthTasks;
import com.http.sdk.PlugToken;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FkSdk{

    /**
     * Set by onAuthResult from a successful token; it is null until then and onLogout does not
     * clear it.
     */
    private String sdkUserID;
    private PlugToken tokenData;

    private Activity context;
    private Application application;
    private Bundle metaData;

    /**
     * Bound to the main looper, so runOnMainThread can post to the UI thread from any thread.
     */
    private Handler mainThreadHandler;

    /**
     * Receive auth, login, logout and Unity-call events; setSDKListener rejects null and entries
     * already present.
     */
    private List<PlugSdkListener> listeners;
    /**
     * Lifecycle receivers; because duplicates are rejected, each one is notified once per event.
     */
    private List<InActivityCallback> activityCallbacks;

    private static FkSdk instance;
    /**
     * Must run before getAndroidID or SharedPreferencesActivity is used, since both read this
     * activity and would throw NullPointerException on a null context.
     */
    public void init(Activity _context){
        this.context = _context;
    }
    public Activity getContext(){
        return context;
    }
    public Application getApplication(){
        return application;
    }

    /**
     * Stores the object that getApplication returns; FkSdk does not set it anywhere else.
     */
    public void onAppCreate(Application application){
        this.application = application;
    }

    public static FkSdk getInstance(){
        if(instance == null){
            instance = new FkSdk();
        }
        return instance;
    }

    /**
     * Reads the device's ANDROID_ID secure setting through the stored activity's content resolver.
     */
    public String getAndroidID(){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Bundle getMetaData(){
        return metaData;
    }

    public FkSdk(){
        sdkUserID = null;
        tokenData = null;
        // Looper.getMainLooper works from any thread, so the handler targets the UI thread no
        // matter where the instance is created.
        mainThreadHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<PlugSdkListener>();
        // The initial capacity is 1, but the list still grows as callbacks are added.
        activityCallbacks = new ArrayList<InActivityCallback>(1);
    }

    /**
     * ArrayList.contains accepts null, so checking for duplicates before null cannot throw.
     */
    public void setActivityCallback(InActivityCallback callback){
        if(activityCallbacks.contains(callback) || callback == null){
            return;
        }
        activityCallbacks.add(callback);
    }
    /**
     * Handler.post always queues the task, even when the caller is already on the main thread,
     * whereas runOnUiThread runs it at once in that case. With neither a handler nor an activity,
     * the task is not run.
     */
    public void runOnMainThread(Runnable waitRun){

        if(mainThreadHandler != null) {
            mainThreadHandler.post(waitRun);
        }else if(context != null){
            context.runOnUiThread(waitRun);
        }
    }
    public void setSDKListener(PlugSdkListener listener){
        if(listeners.contains(listener) || listener == null){
            return;
        }
        listeners.add(listener);
    }

    /**
     * Each relay method below calls the same method on every callback in registration order; the
     * list is always created by the constructor.
     */
    public void onCreate(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onCreate();
            }
        }
    }

    public void onStart(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStart();
            }
        }

    }
    public void onPause(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onPause();
            }
        }
    }
    public void onResume(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onResume();
            }
        }
    }
    public void onStop(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStop();
            }
        }
    }

    public void onDestroy(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onDestroy();
            }
        }
    }

    public void onRestart(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onRestart();
            }
        }
    }
    /**
     * Passes the request code, result code and intent through unchanged, so each callback must
     * ignore codes that are not its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }
    /**
     * Only callbacks registered before the activity attaches its base context receive this event.
     */
    public void onAttachBaseContext(Context base){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onAttachBaseContext(base);
            }
        }
    }
    public void onBackPressed(){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onBackPressed();
            }
        }
    }
    public void onNewIntent(Intent intent){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onNewIntent(intent);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        if(activityCallbacks != null) {
            for (InActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onConfigurationChanged(newConfig);
            }
        }
    }


    /**
     * Expects a non-null token. User ID and token are cached only when isSuc() is true, so a
     * failed attempt leaves any earlier successful values in place. Listeners are notified in both
     * cases.
     */
    public void onAuthResult(PlugToken token) {
        if(token.isSuc()){
            sdkUserID = token.getSdkUserID();
            tokenData = token;
        }
        for(PlugSdkListener listener : listeners){
            listener.onAuthResult(token);
        }
    }

    public String getSDKUserID() {
        return sdkUserID;
    }
    public PlugToken getPlugToken() {
        return tokenData;
    }

    /**
     * Listeners run first, then AuthTasks starts on AsyncTask.THREAD_POOL_EXECUTOR with the raw
     * login data. That pool runs tasks in parallel rather than on AsyncTask's serial default
     * executor.
     */
    public void onLoginResult(String data){
        for(PlugSdkListener listener : listeners){
            listener.onLoginResult(data);
        }
        AuthTasks authTasks = new AuthTasks();
        authTasks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }
    /**
     * With a UnitySdkListener registered, this call ends up in that listener's sendCallback.
     */
    public void CallUnity(String func,String data){
        for(PlugSdkListener listener : listeners){
            listener.onCallUnity(func,data);
        }
    }
    /**
     * Builds {"func":...,"data":...} and sends it to the CallUnity method of the object named
     * SDK_CALL_BACK. Null data becomes "", so sendCallback("logout", null) sends
     * {"func":"logout","data":""}. Data is stored as a string, so JSON passed in arrives escaped
     * rather than nested.
     */
    public void sendCallback(String func, String data ) {
        if(data == null){
            data = "";
        }
        JSONObject callmess = new JSONObject();
        try {
            callmess.put("func", func);
            callmess.put("data", data);
        }catch (Exception e){
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("SDK_CALL_BACK", "CallUnity", callmess.toString());
    }
    /**
     * Only notifies listeners; the cached user ID and token are left as they were.
     */
    public void onLogout(){
        for(PlugSdkListener listener : listeners){
            listener.onLogout();
        }
    }
}
