/*
 * Declares what a push channel must provide. Lifecycle hooks take only a Context, alias and tag
 * operations take plain strings, and permission requests take an Activity rather than a Context.
 * Only the registration ID, channel name and device ID getters return a value; every other method,
 * including getAlias and getAllTags, returns void.
 */
package com.privirix.qcsdk.abroad.misc;

import android.app.Activity;
import android.content.Context;

public interface IPushAdapter {
    public void init(Context ctx);
    public void onPause(Context ctx);
    public void onAppCreate(Context ctx);
    public void onResume(Context ctx);
    public void getAllTags();
    public void setAlias(String strAlias);
    public void deleteAlias();
    public void getAlias();
    public void setTags(String strTags);
    public void addTags(String strTags);
    public void deleteTags(String strTags);
    public void cleanTags();
    public void clearAllNotifications();
    public void clearLocalNotifications();
    public void setLatestNotificationNumber(int nNum);
    public String getRegistrationID();
    public void setChannel(String strChannel);
    public void requestRequiredPermission(Activity activity);
    public void requestPermission(Activity activity);
    public void setReportLog(boolean bReportLog);
    public String getPushChannelName();
    public void logEvent(String eventName);
    public void setMobileNumber(String strNumber);
    public String getDeviceId();
}
