/*
 * Public entry point for the integrating app: a singleton whose methods forward directly to the
 * FirebaseManager singleton and keep no state of their own.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.app.Activity;

import java.util.Map;

public class QCSDKPushDelegate {

    private static final QCSDKPushDelegate ourInstance = new QCSDKPushDelegate();

    public static QCSDKPushDelegate getInstance() {
        return ourInstance;
    }

    private static final String TAG = "QCSDKPushDelegate";

    /**
     * Private so the eagerly created ourInstance is the only one.
     */
    private QCSDKPushDelegate() {
    }

    /**
     * 设置回调处理FCM推送透传消息
     *
     * 使用说明：
     *     通知栏消息dismiss回调：对应IPushMessageCallback.java的onNotifyMessageDismiss方法
     *     透传消息回调：对应IPushMessageCallback.java的handleMessage(Bundle msgBundle)回调
     */
    public void setPushMessageCallback(IPushMessageCallback pushMessageCallback) {
        FirebaseManager.getInstance().setPushMessageCallback(pushMessageCallback);
    }

    /**
     * 获取FCM registrationID
     */
    public String getRegistrationID() {
        // Null until the token fetch started by FirebaseManager.init succeeds.
        return FirebaseManager.getInstance().getRegistrationID();
    }

    /**
     * Android 13 及以上主动申请通知权限
     */
    public void requestRequiredPermission(Activity activity) {
        FirebaseManager.getInstance().requestRequiredPermission(activity);
    }

    /**
     * 设置别名，FCM 通道下为空实现
     */
    public void setAlias(String uid) {
        FirebaseManager.getInstance().setAlias(uid);
    }

    /**
     * 设置标签（订阅 FCM topic）
     * 多个tag可以调用多次进行设置，调用一次会上传一个tag
     * 在设置后，可以通过QCSDKPushDelegate.getInstance().setPushMessageCallback(IPushMessageCallback pushMessageCallback)设置接受结果的回调
     */
    public void setTag(String tags) {
        FirebaseManager.getInstance().setTags(tags);
    }

    /**
     * Unsubscribes one FCM topic; the outcome arrives through
     * IPushMessageCallback.deleteTagResult.
     */
    public void deleteTag(String tag) {
        FirebaseManager.getInstance().deleteTags(tag);
    }

    /**
     * 向 FCM 服务器发送上行消息
     */
    public void sendMessageToServer(Map<String, String> data) {
        // Nothing is sent when no google_app_id value is found, and FirebaseManager.onAppCreate
        // must have run first.
        FirebaseManager.getInstance().sendMessage(data);
    }

    public void logEvent(String jsonData) {
        // Input must be a JSON object with notification_id and notification_key; otherwise nothing
        // is logged.
        FirebaseManager.getInstance().logEvent(jsonData);
    }

    public void setReportLog(boolean isReportLog) {
        FirebaseManager.getInstance().setReportLog(isReportLog);
    }

}
