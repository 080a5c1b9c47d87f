/*
 * Declares what a service chat channel must provide. It is set up from JSON parameters, takes user
 * info, a push token with its platform, a language and a QCSDKCallback, opens a conversation from
 * an Activity, and reports its unread message count as an int.
 */
package com.privirix.qcsdk.abroad.misc;

import android.app.Activity;
import android.content.Context;

import com.privirix.qcsdk.abroad.QCSDKCallback;

import org.json.JSONObject;

public interface IServiceChatAdapter {


    public void init(Context context, JSONObject params);
    public String getServiceChannelName();
    public void setUserInfo(JSONObject userInfo);
    public void setSDKCallback(QCSDKCallback cb);
    public void showConversation(Activity activity, JSONObject params);
    public void onAppCreate(Context context, JSONObject params);
    public void setPushTokenAndPlatform(String token,String platform);
    public void updateLanguage(String lang);
    public void logout();
    public void clearCache();
    public int getServiceMsgUnreadCount();
}
