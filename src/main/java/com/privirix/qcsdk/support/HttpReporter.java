/*
 * Sends requests and error reports to the SDK backend over HttpClient, with encrypted bodies and
 * decrypted responses. A body is built by turning the parameter map into a query string,
 * encrypting it with NetSec's AES-256-CBC and wrapping the result as the single form field i;
 * every response goes through decryptor. The static reportError wraps a message with platform,
 * time and login data, attaches game and device headers and posts it to the error endpoint,
 * resending on timeouts and otherwise handing the message to LogReporter. The instance method
 * request takes hosts one at a time through nextHost and passes itself to HttpWrapperCallback.
 */
package com.privirix.qcsdk.support;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.HttpReqFailCb;
import com.privirix.qcsdk.util.NetSec;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeoutException;

public class HttpReporter {
    public static HttpReqFailCb failCallback;
    /**
     * Hosts are handed out in order, and hostIndex points at the next one; request replaces hosts
     * but does not reset hostIndex, so a later request on the same instance continues from where
     * the previous one stopped.
     */
    public String[] hosts = null;
    public int hostIndex = 0;
    /**
     * Shared by every request; returns null when the input is null, when its length is not a
     * multiple of 4, or when decryption throws.
     */
    public static final HttpClient.ResponseDecoder decryptor = new HttpClient.ResponseDecoder() {
        @Override
        public String decode(String r) {
            if (r != null) {
                try {
                    // Encrypted payloads are base64, so their length is a multiple of 4
                    if ((r.length() & 3) == 0) {
                        return NetSec.decryptNetAES256CBC(r, NetSec.secretKey, NetSec.initVector);
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    };

    /**
     * Returns null only for a null map; if encryption throws, the stack trace is printed and the
     * wrapper is still built with a null i value.
     */
    public static String buildEncryptedBody(Map<String, Object> request) {
        if (request != null) {
            String query = HttpClient.buildQuery(request, false);
            String encryptedQuery = null;
            try {
                encryptedQuery = NetSec.encryptNetAES256CBC(query, NetSec.secretKey, NetSec.initVector);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, Object> requestForEnc = new HashMap<>();
            requestForEnc.put("i", encryptedQuery);
            return HttpClient.buildQuery(requestForEnc, true);
        }
        return null;
    }

    /**
     * Returns right after queuing the POST; the outcome only reaches the log or LogReporter.
     */
    public static void reportError(final String msg) {
        long msgTime = System.currentTimeMillis();
        AccountManager accountManager = AccountManager.instance;
        // Joins the API level, SDK version, the caller's text, epoch millis and their GMT+8 form,
        // and the login JSON; AccountManager.instance must already exist, since it is dereferenced
        // here.
        final String message = "Android" + Build.VERSION.SDK_INT + " SDK3.8.0 " + msg + " , "
                + "timestamp：" + msgTime + " GMT8Time：" + ActivityUtil.getGMT8Time(msgTime) + " , "
                + accountManager.toLoginJson(accountManager.loginInfo).toString();
        Log.d("HttpUtil", "reportError - " + message);
        Map<String, Object> request = new HashMap<>();
        request.put("message", message);
        final String urlError = IapHelper.resolveHostUrl("https://%s.sdkhost.example/error");
        final String content = buildEncryptedBody(request);
        Map<String, String> headers = new HashMap<>();
        String network = DeviceInfo.getNetworkType(ActivityUtil.getAppContext());
        headers.put("X-Env-Mode", ActivityUtil.isDebuggable(ActivityUtil.getAppContext()) ? "debug" : "release");
        headers.put("X-Game-Id", ActivityUtil.getQcGameID());
        headers.put("X-Game-Version", ActivityUtil.getVersionCode(ActivityUtil.getAppContext()) + "");
        headers.put("X-Game-Package", ActivityUtil.getAppPackageName());
        headers.put("X-Game-Sign", CryptoUtil.getSignatureMd5(ActivityUtil.getAppContext()));
        headers.put("X-Sdk-Version", "3.8.0");
        headers.put("X-Device-Os", "android " + Build.VERSION.RELEASE);
        String gaid;
        // The emptiness check and the header value come from two separate reads, each under the
        // DeviceInfo class lock.
        synchronized (DeviceInfo.class) {
            gaid = DeviceInfo.lastSimInfo;
        }
        if (!TextUtils.isEmpty(gaid)) {
            String currentGaid;
            synchronized (DeviceInfo.class) {
                currentGaid = DeviceInfo.lastSimInfo;
            }
            headers.put("X-Device-Gaid", currentGaid);
        }
        headers.put("X-Device-AndroidId", DeviceInfo.getDeviceId(ActivityUtil.getAppContext()));
        // Sent only when non-empty, with SdkConfig.orderId as the value.
        if (!TextUtils.isEmpty(SdkConfig.orderId)) {
            headers.put("X-Appsflyer-Id", SdkConfig.orderId);
        }
        String deviceModel = Build.MODEL;
        if (!TextUtils.isEmpty(deviceModel)) {
            // Model, brand and operator text are sent Base64-encoded through Base64Codec; network
            // type and ids go out as plain text.
            headers.put("X-Device-Terminal", Base64Codec.encode(deviceModel));
        }
        String manufacturer = Build.BRAND;
        if (!TextUtils.isEmpty(manufacturer)) {
            headers.put("X-Device-Brand", Base64Codec.encode(manufacturer));
        }
        if (!TextUtils.isEmpty(DeviceInfo.simInfo)) {
            headers.put("X-Net-Operators", Base64Codec.encode(DeviceInfo.simInfo));
        }
        if (!TextUtils.isEmpty(network)) {
            headers.put("X-Net-Type", network);
        }
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String uuid;
        // uuid is read under the DeviceInfo instance lock.
        synchronized (deviceInfo) {
            uuid = deviceInfo.uuid;
        }
        if (!TextUtils.isEmpty(uuid)) {
            headers.put("X-Device-Id", uuid);
        }
        HttpClient.requestAsync(urlError, headers, content, HttpClient.HttpMethod.POST, decryptor, null, new HttpClient.ResponseCallback() {
            // Each callback instance has its own budget: the first send plus at most two resends
            // on timeout (3 to 2, resend; 2 to 1, resend; 1 to 0, give up).
            public int retryCount = 3;

            @Override
            public void onSuccess(String s) {
                Log.d("HttpUtil", "Report msg: " + s);
            }

            @Override
            public void onError(int code, String message2, Exception e) {
                Log.i("HttpUtil", "Report error respCode: " + code + " message: " + message2 + " Exception: " + e.getLocalizedMessage());
                if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
                    this.retryCount--;
                    if (this.retryCount > 0) {
                        // Resends pass null headers, so they go without the game and device
                        // headers of the first attempt, and they reuse this callback so the
                        // counter keeps falling.
                        HttpClient.requestAsync(urlError, null, content, HttpClient.HttpMethod.POST, HttpReporter.decryptor, null, this);
                        Log.i("HttpUtil", "Report error time out " + this.retryCount + " " + message2);
                        return;
                    }
                }
                // Double-checked creation of the LogReporter singleton under its class lock.
                if (LogReporter.instance == null) {
                    synchronized (LogReporter.class) {
                        if (LogReporter.instance == null) {
                            LogReporter.instance = new LogReporter();
                        }
                    }
                }
                LogReporter reporter = LogReporter.instance;
                // With an active network and internet capability, the message is queued once in
                // LogReporter.pendingLogs and duplicates are skipped. Without them it goes to the
                // upload executor as a LogReportTask, or is dropped if that executor is null.
                if (IapHelper.hasActiveNetwork(ActivityUtil.getAppContext()) && IapHelper.hasInternetCapability(ActivityUtil.getAppContext())) {
                    if (!TextUtils.isEmpty(message)) {
                        List<String> pendingMessages = LogReporter.pendingLogs;
                        if (pendingMessages != null && !pendingMessages.contains(message)) {
                            pendingMessages.add(message);
                        }
                    }
                } else {
                    LogReportTask uploadTask = new LogReportTask(reporter, message);
                    ThreadPoolExecutor executor = reporter.uploadExecutor;
                    if (executor != null) {
                        executor.execute(uploadTask);
                    }
                }
            }
        });
    }

    /**
     * Copies the caller's headers, leaving the caller's map unchanged, then adds the form content
     * type and game headers. When withExtraAuth is true it also adds the device headers that
     * reportError sends, plus X-Source from SdkConfig.channel.
     */
    public void request(String[] hosts, Map<String, String> header, Map<String, Object> content, final HttpClient.HttpMethod method, final HttpClient.ResponseCallback callback, final boolean withExtraAuth) {
        this.hosts = hosts;
        final Map<String, String> headers2 = new HashMap<>();
        if (header != null) {
            for (final String k : header.keySet()) {
                headers2.put(k, header.get(k));
            }
        }
        headers2.put("Content-Type", "application/x-www-form-urlencoded");
        if (ActivityUtil.isDebuggable(ActivityUtil.getAppContext())) {
            StringBuilder toString = new StringBuilder().append("HttpUtil content:");
            StringBuilder append = toString.append(content == null ? null : content.toString());
            Log.d("HttpWrapper", append.toString());
        }
        // When hosts is null or every host has been handed out, the request is dropped without
        // calling callback.
        final String url = nextHost();
        if (url == null) {
            return;
        }
        String encryptedContent = buildEncryptedBody(content);
        final Map<String, String> modHeader = new HashMap<>();
        for (final String key : headers2.keySet()) {
            modHeader.put(key, headers2.get(key));
        }
        modHeader.put("X-Game-Id", ActivityUtil.getQcGameID());
        modHeader.put("X-Game-Version", ActivityUtil.getVersionCode(ActivityUtil.getAppContext()) + "");
        modHeader.put("X-Game-Package", ActivityUtil.getAppPackageName());
        final boolean isDebug = ActivityUtil.isDebuggable(ActivityUtil.getAppContext());
        modHeader.put("X-Env-Mode", isDebug ? "debug" : "release");
        if (withExtraAuth) {
            // Network info is refreshed before the network type is read, unlike in reportError.
            DeviceInfo.refreshNetworkInfo(ActivityUtil.getAppContext());
            String network = DeviceInfo.getNetworkType(ActivityUtil.getAppContext());
            modHeader.put("X-Game-Sign", CryptoUtil.getSignatureMd5(ActivityUtil.getAppContext()));
            modHeader.put("X-Sdk-Version", "3.8.0");
            modHeader.put("X-Device-Os", "android " + Build.VERSION.RELEASE);
            String gaid;
            synchronized (DeviceInfo.class) {
                gaid = DeviceInfo.lastSimInfo;
            }
            // Only null is skipped here, so an empty value is still sent as a header; the same
            // holds for the orderId header below.
            if (gaid != null) {
                String currentGaid;
                synchronized (DeviceInfo.class) {
                    currentGaid = DeviceInfo.lastSimInfo;
                }
                modHeader.put("X-Device-Gaid", currentGaid);
            }
            modHeader.put("X-Device-AndroidId", DeviceInfo.getDeviceId(ActivityUtil.getAppContext()));
            String appsflyerId = SdkConfig.orderId;
            if (appsflyerId != null) {
                modHeader.put("X-Appsflyer-Id", appsflyerId);
            }
            String deviceModel = Build.MODEL;
            if (!TextUtils.isEmpty(deviceModel)) {
                modHeader.put("X-Device-Terminal", Base64Codec.encode(deviceModel));
            }
            String manufacturer = Build.BRAND;
            if (!TextUtils.isEmpty(manufacturer)) {
                modHeader.put("X-Device-Brand", Base64Codec.encode(manufacturer));
            }
            if (!TextUtils.isEmpty(DeviceInfo.simInfo)) {
                modHeader.put("X-Net-Operators", Base64Codec.encode(DeviceInfo.simInfo));
            }
            if (!TextUtils.isEmpty(network)) {
                modHeader.put("X-Net-Type", network);
            }
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            String uuid;
            synchronized (deviceInfo) {
                uuid = deviceInfo.uuid;
            }
            if (!TextUtils.isEmpty(uuid)) {
                modHeader.put("X-Device-Id", uuid);
            }
            modHeader.put("X-Source", SdkConfig.channel);
        }
        // Debuggable builds log the URL, the headers and the encrypted body.
        if (isDebug) {
            Log.d("HttpWrapper", url + " , HttpUtil modHeader:" + modHeader.toString());
            Log.d("HttpWrapper", "加密后的content:" + encryptedContent);
        }
        // HttpWrapperCallback receives this reporter, the debug flag, URL, caller callback,
        // headers, encrypted body and method.
        HttpClient.requestAsync(url, modHeader, encryptedContent, method, decryptor, HttpClient.sslConfig,
                new HttpWrapperCallback(this, isDebug, url, callback, modHeader, encryptedContent, method));
    }

    /**
     * Synchronized so concurrent callers each get a different host; with hosts {a, b}, calls
     * return a, then b, then null.
     */
    public final synchronized String nextHost() {
        if (this.hosts == null) {
            return null;
        }
        if (this.hosts.length - 1 < this.hostIndex) {
            return null;
        }
        String ret = this.hosts[this.hostIndex];
        this.hostIndex++;
        return ret;
    }
}
