/*
 * Receives the result of an Amazon sign-out. On success and on error alike it clears
 * AccountManager's login state with logoutFlag, unless it was built silent, in which case it only
 * logs.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class AmazonSignOutListener implements Listener<Void, AuthError> {

    public final boolean silent;
    public final boolean logoutFlag;

    public AmazonSignOutListener(AmazonLoginManager manager, boolean silent, boolean logoutFlag) {
        this.silent = silent;
        this.logoutFlag = logoutFlag;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.i(AmazonLoginManager.TAG, " signOut onSuccess");
        if (!silent) {
            AccountManager.instance.clearLoginState(logoutFlag);
        }
    }

    @Override
    public void onError(AuthError authError) {
        Log.e(AmazonLoginManager.TAG, "Error clearing authorization state. authError：" + authError.toString());
        // An error still clears local state, so the app ends up signed out even when the Amazon
        // call failed.
        if (!silent) {
            AccountManager.instance.clearLoginState(logoutFlag);
        }
    }
}
