// Stand-in for Facebook Login: a login ends cancelled unless the account the user would pick was handed in.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;

public class LoginManager {
    /** Action of the Intent that would show the Facebook login screen. */
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    /** The request code of the login screen (the SDK's Login request code). */
    public static final int LOGIN_REQUEST_CODE = FacebookSdk.getCallbackRequestCodeOffset();

    private static final LoginManager INSTANCE = new LoginManager();
    private static String[] picked;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands in the account the user would log in with (null userId: the user cancels).
     * A login screen that returns RESULT_OK then completes with it.
     */
    public static synchronized void setPickedAccount(String userId, String name, String token) {
        picked = userId == null ? null : new String[]{userId, name, token};
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String[] account;
                synchronized (LoginManager.class) {
                    account = picked;
                }
                if (resultCode != Activity.RESULT_OK || account == null) {
                    Log.i("FacebookLoginStandIn", "login cancelled");
                    callback.onCancel();
                    return;
                }
                AccessToken token = new AccessToken(account[2], account[0]);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /** Starts the login screen for a result; its answer comes through the CallbackManager. */
    public void logIn(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
