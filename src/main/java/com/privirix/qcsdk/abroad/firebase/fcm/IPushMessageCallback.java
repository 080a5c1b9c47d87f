/*
 * Callback contract through which the FCM layer reports to the integrating app: pass-through
 * message bundles, notification dismissal bundles, and the success or failure of each setTag and
 * deleteTag for each tag. PushMsgDispatcher holds the instance in use.
 */
package com.privirix.qcsdk.abroad.firebase.fcm;

import android.os.Bundle;

public interface IPushMessageCallback {

    /**
     * 设置回调处理推送透传消息
     *
     * 使用说明：
     *     默认使用接入方法调用SDK QCSDKPushDelegate.getInstance().setPushMessageCallback设置的回调
     */
    public void handleMessage(Bundle bundle);

    /**
     * 设置回调处理通知栏消息dismiss回调
     *
     * 使用说明：
     *     默认使用接入方法调用SDK QCSDKPushDelegate.getInstance().setPushMessageCallback设置的回调
     */
    public void onNotifyMessageDismiss(Bundle bundle);

    /**
     * 设置回调处理setTag的回调结果
     *
     * 使用说明：
     *     默认使用接入方法调用SDK QCSDKPushDelegate.getInstance().setPushMessageCallback设置的回调
     */
    public void setTagResult(String tag, boolean isSuccess);

    /**
     * 设置回调处理deleteTag的回调结果
     *
     * 使用说明：
     *     默认使用接入方法调用SDK QCSDKPushDelegate.getInstance().setPushMessageCallback设置的回调
     */
    public void deleteTagResult(String tag, boolean isSuccess);
}
