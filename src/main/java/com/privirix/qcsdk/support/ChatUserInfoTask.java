/*
 * Runnable that builds the user-info JSON for the service chat and hands it to
 * ServiceChatDelegate. It does nothing when no custom data was given; otherwise it combines guest
 * status, a fixed SDK version, the app version code, the current user id and token, the game id
 * and the custom data.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.delegate.ServiceChatDelegate;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserInfoTask implements Runnable {
    public ChatUserInfoTask(AccountManager state, JSONObject data) {
        loginState = state;
        customData = data;
    }

    public final AccountManager loginState;
    public final JSONObject customData;

    @Override
    public void run() {

        try {
            if (null == customData) {
                return;
            }
            JSONObject userInfo = new JSONObject();
            // Guest status is sent as the string YES or NO rather than a boolean, and the version
            // code is turned into a string.
            userInfo.put("isGuest", AccountManager.instance.getLoginType() == AccountInfo.AccountType.Guest ? "YES" : "NO");
            userInfo.put("SDKVer", "3.8.0");
            userInfo.put("AppVer", "" + ActivityUtil.getVersionCode(ActivityUtil.getAppContext()));
            userInfo.put("userId", loginState.loginInfo.userId);
            userInfo.put("token", loginState.loginInfo.token);
            userInfo.put("gemeId", ActivityUtil.getQcGameID());
            userInfo.put("customData", customData);
            ServiceChatDelegate.getInstance().setUserInfo(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
