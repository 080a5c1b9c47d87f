/*
 * Sends one error message to the SDK's error endpoint as an encrypted POST, and once the request
 * yields a non-null result, drops that message from LogReporter.pendingLogs. run builds the body
 * through HttpReporter and gathers app, device and network headers from ActivityUtil, DeviceInfo,
 * SdkConfig and Build. It then hands the request to HttpClient with the removal callback wrapped
 * in HttpErrorReporter.
 */
package com.privirix.qcsdk.support;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter implements Runnable {
    /**
     * The text sent in the body, and also the key removed from LogReporter.pendingLogs after a
     * successful send.
     */
    public final String message;

    public ErrorReporter(LogReporter reporter, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        final String msg = this.message;
        // Only a non-null result removes the message; on a null result it stays in pendingLogs.
        Callback2 callback = new Callback2() {
            @Override
            public void accept(Object result) {
                if (result != null) {
                    LogReporter.pendingLogs.remove(ErrorReporter.this.message);
                }
            }
        };
        Log.d("HttpUtil", "reportError2 - " + msg);
        Map data = new HashMap();
        data.put("message", msg);
        String url = IapHelper.resolveHostUrl("https://%s.privirix.com/error");
        String jsonStr = HttpReporter.buildEncryptedBody(data);
        Map headers = new HashMap();
        String networkType = DeviceInfo.getNetworkType(ActivityUtil.getAppContext());
        // X-Env-Mode is "release" when the app context is not debuggable, and "debug" otherwise.
        String value = "debug";
        if (!ActivityUtil.isDebuggable(ActivityUtil.getAppContext())) {
            value = "release";
        }
        headers.put("X-Env-Mode", value);
        headers.put("X-Game-Id", ActivityUtil.getQcGameID());
        headers.put("X-Game-Version", "" + ActivityUtil.getVersionCode(ActivityUtil.getAppContext()));
        headers.put("X-Game-Package", ActivityUtil.getAppPackageName());
        headers.put("X-Game-Sign", CryptoUtil.getSignatureMd5(ActivityUtil.getAppContext()));
        headers.put("X-Sdk-Version", "3.8.0");
        headers.put("X-Device-Os", "android " + Build.VERSION.RELEASE);
        String gaid;
        // lastSimInfo is read while holding the DeviceInfo class lock, and is sent as
        // X-Device-Gaid only when it is non-empty.
        synchronized (DeviceInfo.class) {
            gaid = DeviceInfo.lastSimInfo;
        }
        if (!TextUtils.isEmpty(gaid)) {
            synchronized (DeviceInfo.class) {
                gaid = DeviceInfo.lastSimInfo;
            }
            headers.put("X-Device-Gaid", gaid);
        }
        headers.put("X-Device-AndroidId", DeviceInfo.getDeviceId(ActivityUtil.getAppContext()));
        // Each optional header from here on is added only when its value is non-empty, so an
        // absent value leaves the header out rather than sending an empty one.
        if (!TextUtils.isEmpty(SdkConfig.orderId)) {
            headers.put("X-Appsflyer-Id", SdkConfig.orderId);
        }
        // Model, brand and operator text are Base64-encoded before they go into headers; network
        // type and ids are sent as they are.
        if (!TextUtils.isEmpty(Build.MODEL)) {
            headers.put("X-Device-Terminal", Base64Codec.encode(Build.MODEL));
        }
        if (!TextUtils.isEmpty(Build.BRAND)) {
            headers.put("X-Device-Brand", Base64Codec.encode(Build.BRAND));
        }
        if (!TextUtils.isEmpty(DeviceInfo.simInfo)) {
            headers.put("X-Net-Operators", Base64Codec.encode(DeviceInfo.simInfo));
        }
        if (!TextUtils.isEmpty(networkType)) {
            headers.put("X-Net-Type", networkType);
        }
        DeviceInfo info = DeviceInfo.INSTANCE;
        String deviceId;
        // uuid is read under the INSTANCE monitor before it is tested and used.
        synchronized (info) {
            deviceId = info.uuid;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put("X-Device-Id", deviceId);
        }
        // Sent as POST with HttpReporter.decryptor and the wrapped callback.
        HttpClient.request(url, headers, jsonStr, HttpClient.HttpMethod.POST, HttpReporter.decryptor, null, new HttpErrorReporter(callback));
    }
}
