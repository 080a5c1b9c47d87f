package com.privirix.qcsdk.support;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.User;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

/** Answer of User.fetch after an Amazon sign-in: passes the profile on with the token, or reports the failure. */
public class UserFetchCallback implements Listener<User, AuthError> {
    public final AmazonLoginManager manager;
    public final String accessToken;

    public UserFetchCallback(AmazonLoginManager manager, String accessToken) {
        this.manager = manager;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(User user) {
        AmazonLoginManager.notifyAmazonProfile(manager, accessToken, user);
    }

    @Override
    public void onError(AuthError authError) {
        Log.e(AmazonLoginManager.TAG, "User.fetch AuthError: " + authError);
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                String languageChange = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext()).getString("qc_language_change", "");
                if (!TextUtils.isEmpty(languageChange)) {
                    AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                }
                ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_amazon_login_unknown_err_msg));
            }
        });
        if (manager.notifyOnFail) {
            CallbackRegistry.getCallback().onLoginFail();
        }
    }
}
