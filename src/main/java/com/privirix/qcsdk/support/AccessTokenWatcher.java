/*
 * Watches Facebook access token changes and, when the new token is null or has empty text while
 * the shared FacebookLoginManager is not in web-login mode, clears the account login state; in
 * web-login (binding) mode a lost token changes nothing.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public class AccessTokenWatcher extends AccessTokenTracker {

    public final FacebookLoginManager loginManager;

    @Override
    public void onCurrentAccessTokenChanged(
            AccessToken oldAccessToken,
            AccessToken currentAccessToken) {

        final boolean tokenEmpty = currentAccessToken == null ||
                TextUtils.isEmpty(currentAccessToken.getToken());

        if (tokenEmpty && !loginManager.useWebLogin) {
            AccountManager.instance.clearLoginState(true);
        }
    }

    public AccessTokenWatcher(FacebookLoginManager loginManager) {
        super();
        this.loginManager = loginManager;
    }
}
