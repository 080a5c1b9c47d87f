/*
 * Holds SDK-wide settings as mutable static fields and provides the calls that fill them.
 * fetchConfig and checkVerified copy server switches into these fields, reportActivation stores a
 * server-issued device id, fetchPrivacyUrls caches agreement links in encrypted preferences,
 * sendFcmToken posts a push token, and initAgreementUrls sets local agreement links from the app
 * language. Every request follows one path: a URL template with a %s slot goes through
 * IapHelper.resolveHostUrl, the current app language goes in an Accept-Language header, and
 * HttpReporter sends it with an anonymous callback. The fields are read and written without
 * locking, so all callers share one unsynchronized state.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used only through its static fields and static methods.
 */
public final class SdkConfig {
    public static boolean analyticsEnabled = true;
    public static boolean pushEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean fetchPending = false;
    public static boolean cacheEnabled = true;
    public static boolean thirdPartyEnabled = true;
    public static int statusOk = 1;
    public static int statusPending = 1;
    public static int statusFailed = 2;
    public static int codeTimeout = 3;
    public static int codeRetry = 3;
    public static int codeNetwork = 4;
    public static int codeServer = 5;
    public static int codeUnknown = 6;
    public static boolean loggedIn = false;
    public static boolean payEnabled = false;
    public static boolean adEnabled = false;
    /**
     * Defaults to Singapore, and none of the methods here change it.
     */
    public static Region region = Region.Singapore;
    /**
     * Starts at 1. Both fetchConfig and checkVerified overwrite it from the server's is_verified
     * field and fall back to 1 when the field is absent, so it holds whichever of those responses
     * was handled last.
     */
    public static int isVerified = 1;
    /**
     * Set only by checkVerified, and null until that call parses a 200 response carrying
     * audit_language.
     */
    public static String auditLanguage = null;    // 审核时使用语言
    public static boolean qiyuSwitch = true;   	// 七鱼客服
    public static boolean aihelpSwitch = false;     // aihelp 客服
    public static boolean worksheetSwitch = false;  //工单
    /**
     * Filled by fetchConfig from worksheet_url, and null when the key is missing.
     */
    public static String worksheetUrl = null;     // 工单链接
    public static String disableUrl = null;
    public static boolean lineSwitch = false;       // line
    public static String userId = null;
    /**
     * The eight agreement link and name fields from here down to economicLawName are written by
     * initAgreementUrls. fetchPrivacyUrls does not touch them and stores its results in encrypted
     * preferences instead.
     */
    public static String serviceAgreementUrl = null;   //服务协议链接
    public static String eulaName = null;      //服务协议名称或eula名称
    public static String privacyPolicyUrl = null;      //隐私政策链接
    public static String privacyPolicyName = null;    //隐私政策名称
    public static String commercialLawUrl = null;    //商业法律链接
    public static String commercialLawName = null;   //商业法律名称
    public static String economicLawUrl = null;      //经济法律链接
    public static String economicLawName = null;     //经济法律名称
    public static boolean guestSwitch = true;        //游客开关
    /**
     * Filled by fetchConfig from qiyu_robotid, and -1 when that key is absent.
     */
    public static int qiyuRobotId = -1;           //七鱼机器人id
    public static boolean qiyuRobotFirst = true;  //七鱼智能机器人
    public static String orderId = null;
    public static boolean flagN = true;
    public static String productId = null;
    public static boolean flagP = true;
    public static String permissionRejectResult = null;
    public static boolean flagR = true;
    public static String channel = "googleplay";  //渠道
    public static boolean flagT = false;
    public static boolean flagU = true;
    public static boolean flagV = false;
    public static boolean flagW = true;
    public static boolean hideMsgBox = false;
    public static boolean flagY = false;
    public static String extraA = null;
    public static String countryCode = null;
    public static String extraC = null;
    public static String extraD = null;
    /**
     * Counts consecutive network failures of fetchConfig. It is static, so it is shared across
     * calls, and it is reset to 0 after a success or when the third failure gives up.
     */
    public static int retryCount = 0;
    public static String appLanguage = null;
    public static boolean bindGiftEnabled = false;
    public static boolean adjustCutoutEnabled = false;
    public static boolean usePermissionDescription = false;
    public static boolean addNetworkStateHint = false;
    public static boolean rejectPermissionFlag = false;
    /**
     * Loads the remote config and copies its switches into the static fields. Success is reported
     * to callback with a non-null Object and any failure with null. Timeout and unknown-host
     * errors retry by calling fetchConfig again with the same callback; the retry branch never
     * answers, so in a retry chain only the last attempt reaches the callback.
     */
    public static void fetchConfig(Callback2 callback) {
        String url = "https://%s.sdkhost.example/config";
        String appLanguage = AppLanguageUtils.getCurAppLanguage();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", appLanguage);
        new HttpReporter().request(new String[] {IapHelper.resolveHostUrl(url)},
                headers,
                null,
                HttpClient.HttpMethod.GET,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // Only these three exception types count toward a retry. Any other error,
                        // including a null exception, ends the call right away with null.
                        if ((e instanceof TimeoutException)
                                || (e instanceof SocketTimeoutException)
                                || (e instanceof UnknownHostException)) {
                            // Starting from 0: the first network failure sets 1 and retries, and
                            // the second sets 2 and retries. The third sets 3, resets the counter
                            // to 0 and answers null, so one chain makes at most three requests.
                            retryCount += 1;
                            if (retryCount < 3) {
                                fetchConfig(callback);
                            } else {
                                retryCount = 0;
                                if (callback != null) {
                                    callback.accept((Object) null);
                                }
                            }

                        } else {
                            Log.e("SDKConfig", "fetch_config failed " + code + " " + msg);
                            if (callback != null) {
                                callback.accept((Object) null);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String msg) {
                        if (msg == null) {
                            Log.e("SDKConfig", "fetch_config onSuccess method ：" + " msg null");
                            if (callback != null) {
                                callback.accept((Object) null);
                            }
                        } else {
                            try {
                                String string;
                                JSONObject respMsg = new JSONObject(msg);
                                // getBoolean throws JSONException when status is missing or not a
                                // boolean; that lands in the catch below, which answers null.
                                boolean isSuccess = respMsg.getBoolean("status");
                                // On a false status the callback is answered first, and then the
                                // server's message is shown through ActivityUtil.openMsgBox with
                                // false.
                                if (!isSuccess) {
                                    if (callback != null) {
                                        callback.accept((Object) null);
                                    }

                                    string = respMsg.getString("message");
                                    ActivityUtil.openMsgBox(string, isSuccess);
                                    return;
                                }

                                JSONObject respData = respMsg.getJSONObject("data");
                                Log.d("SDKConfig", "respData = " + respData.toString());
                                // Each default here matches the field's initial value. A key
                                // missing from the response therefore resets the field to its
                                // starting value rather than keeping the value from an earlier
                                // fetch.
                                SdkConfig.qiyuSwitch = respData.optBoolean("qiyu_switch", true);
                                SdkConfig.aihelpSwitch = respData.optBoolean("aihelp_switch", false);
                                SdkConfig.worksheetSwitch = respData.optBoolean("worksheet_switch", false);
                                SdkConfig.worksheetUrl = respData.optString("worksheet_url", (String) null);
                                SdkConfig.guestSwitch = respData.optBoolean("guest_switch", true);
                                SdkConfig.qiyuRobotId = respData.optInt("qiyu_robotid", -1);
                                int qiyuGroupId = respData.optInt("qiyu_groupid", -1);
                                boolean analyticsFlag = SdkConfig.analyticsEnabled;
                                qiyuGroupId = respData.optInt("qiyu_staffid", -1);
                                SdkConfig.qiyuRobotFirst = respData.optBoolean("qiyu_robotfirst", true);
                                int privacyVersion = respData.optInt("privacy_version", 0);
                                int serviceVersion = respData.optInt("service_version", 0);
                                SdkConfig.lineSwitch = respData.optBoolean("line_switch", false);
                                SdkConfig.isVerified = respData.optInt("is_verified", 1);
                                boolean configured = true;
                                // markConfigured only returns its argument, so this call changes
                                // no state.
                                markConfigured(configured);
                                // Success clears the failure counter, so the next fetchConfig
                                // again gets three attempts.
                                SdkConfig.retryCount = 0;
                                if (callback != null) {
                                    callback.accept(new Object());
                                }

                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (callback != null) {
                                callback.accept((Object) null);
                            }

                        }
                    }
                }, true);
    }

    /**
     * Asks the server for a device id only when none is cached under ActivationCache in encrypted
     * preferences; with an id already cached the method returns without running callback.
     * Otherwise it POSTs to the activation endpoint with no body. On success it stores the
     * returned device_id in DeviceInfo.INSTANCE and in the encrypted preferences, then runs
     * callback. Errors, false statuses and parse failures only log, and callback is not run in
     * those cases.
     */
    public static void reportActivation(Runnable callback, int maxRetries) {
        String deviceUuid = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.ActivationCache", "device_id");
        if (!TextUtils.isEmpty(deviceUuid)) {
        } else {
            String url = "https://%s.sdkhost.example/activation";
            String appLanguage = AppLanguageUtils.getCurAppLanguage();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", appLanguage);
            new HttpReporter().request(new String[] {IapHelper.resolveHostUrl(url)},
                    headers,
                    null,
                    HttpClient.HttpMethod.POST,
                    new HttpClient.ResponseCallback() {
                        @Override
                        public void onError(int code, String msg, Exception e) {
                            int retriesLeft = maxRetries;
                            // A retry is spent only on a network exception; the decrement sits
                            // after the && and runs only when the type matches. With maxRetries 3
                            // the retries get 2, then 1, and the call given 1 computes 0 and
                            // stops, giving three requests in total. A maxRetries of 1 or less
                            // never retries.
                            if ((e instanceof TimeoutException
                                    || e instanceof SocketTimeoutException
                                    || e instanceof UnknownHostException) && --retriesLeft > 0) {
                                // The recursive call starts over from the top, including the
                                // cached-id check.
                                SdkConfig.reportActivation(callback, retriesLeft);
                            } else {
                                Log.e("SDKConfig", "reportActivateData failed " + code + " " + msg);
                            }
                        }

                        @Override
                        public void onSuccess(String msg) {
                            if (msg == null) {
                                Log.e("SDKConfig", "reportActivateData onSuccess method \uff1a msg null");
                            } else {
                                try {
                                    JSONObject respMsg = new JSONObject(msg);
                                    boolean isSuccess = respMsg.getBoolean("status");
                                    if (!isSuccess) {
                                        String message = respMsg.getString("message");
                                        Log.i("SDKConfig", "reportActivateData onSuccess respMsg : " + message);
                                        return;
                                    }

                                    JSONObject respData = respMsg.getJSONObject("data");
                                    String defaultValue = null;
                                    // When data has no device_id, null is what gets written to
                                    // DeviceInfo and to the preferences.
                                    String deviceId = respData.optString("device_id", defaultValue);
                                    DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
                                    synchronized (deviceInfo) {
                                        deviceInfo.uuid = deviceId;
                                    }

                                    IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ActivationCache", "device_id", deviceId);
                                    boolean checked = true;
                                    // markChecked returns its argument and has no effect here.
                                    markChecked(checked);
                                    if (callback != null) {
                                        callback.run();
                                    }

                                    return;
                                } catch (JSONException e) {
                                    // On a parse error only the stack trace is printed, and
                                    // callback is not run.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, true);
        }
    }

    /**
     * Refreshes isVerified and auditLanguage from the verification endpoint. Only a transport
     * error answers callback with null here. A null body, a non-200 code, a parse error and a
     * success all answer with a non-null Object, so a non-null answer shows only that the server
     * replied.
     */
    public static void checkVerified(Callback2 callback) {
        String url = "https://%s.sdkhost.example/check/verified";
        String appLanguage = AppLanguageUtils.getCurAppLanguage();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", appLanguage);
        new HttpReporter().request(new String[] {IapHelper.resolveHostUrl(url)},
                headers,
                null,
                HttpClient.HttpMethod.GET,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        if (callback != null) {
                            callback.accept((Object) null);
                        }

                    }

                    @Override
                    public void onSuccess(String msg) {
                        Log.d("getCheckVerified", "msg = " + msg);
                        if (msg == null) {
                            if (callback != null) {
                                callback.accept(new Object());
                            }
                        } else {
                            try {
                                JSONObject respMsg = new JSONObject(msg);
                                // The outcome is read from an integer code field that must equal
                                // 200, not from the boolean status field that fetchConfig uses. A
                                // missing code throws and is caught below.
                                int status = respMsg.getInt("code");
                                if (status != 200) {
                                    if (callback != null) {
                                        callback.accept(new Object());
                                    }

                                    return;
                                }

                                JSONObject respData = respMsg.getJSONObject("data");
                                // A missing is_verified resets the field to 1, overwriting what
                                // fetchConfig set, and a missing audit_language sets auditLanguage
                                // to null.
                                isVerified = respData.optInt("is_verified", 1);
                                String defaultLanguage = null;
                                auditLanguage = respData.optString("audit_language", defaultLanguage);
                                if (callback != null) {
                                    callback.accept(new Object());
                                }

                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (callback != null) {
                                callback.accept(new Object());
                            }

                        }
                    }
                }, false);
    }

    /**
     * Downloads the localized agreement links and names and writes all eight to the
     * AgreementUrlCache encrypted preferences, not to the static fields. Success is signalled with
     * a non-null Object only after all eight writes. A transport error, null body, non-200 code or
     * parse error answers null.
     */
    public static void fetchPrivacyUrls(Callback2 callback) {
        String url = "https://%s.sdkhost.example/v2/game/agreement";
        String appLanguage = AppLanguageUtils.getCurAppLanguage();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", appLanguage);
        new HttpReporter().request(new String[] {IapHelper.resolveHostUrl(url)},
                headers,
                null,
                HttpClient.HttpMethod.GET,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        if (callback != null) {
                            callback.accept((Object) null);
                        }

                    }

                    @Override
                    public void onSuccess(String msg) {
                        Log.d("getPrivacyUrl", "msg = " + msg);
                        if (msg == null) {
                            Log.e("SDKConfig", "getPrivacyUrl onSuccess method ：" + " msg null");
                            if (callback != null) {
                                callback.accept((Object) null);
                            }
                        } else {
                            try {
                                JSONObject respMsg = new JSONObject(msg);
                                int status = respMsg.getInt("code");
                                if (status != 200) {
                                    if (callback != null) {
                                        callback.accept((Object) null);
                                    }

                                    return;
                                }

                                JSONObject respData = respMsg.getJSONObject("data");
                                Log.d("getPrivacyUrl", "respData = " + respData.toString());
                                // Each key is read on its own. Two stored preference keys differ
                                // from their JSON keys: commercial_law_url is stored as
                                // agreement_commercial_law, and economic_law_url as
                                // agreement_economic_law.
                                String serviceUrl = ActivityUtil.optString(respData, "service_url");
                                String serviceName = ActivityUtil.optString(respData, "service_name");
                                String privacyUrl = ActivityUtil.optString(respData, "privacy_url");
                                String privacyName = ActivityUtil.optString(respData, "privacy_name");
                                String commercialUrl = ActivityUtil.optString(respData, "commercial_law_url");
                                String commercialName = ActivityUtil.optString(respData, "commercial_law_name");
                                String economicUrl = ActivityUtil.optString(respData, "economic_law_url");
                                String econmicName = ActivityUtil.optString(respData, "economic_law_name");
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_url", serviceUrl);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_name", serviceName);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_url", privacyUrl);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_name", privacyName);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_law", commercialUrl);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_name", commercialName);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_law", economicUrl);
                                IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_name", econmicName);
                                if (callback != null) {
                                    callback.accept(new Object());
                                }

                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (callback != null) {
                                callback.accept((Object) null);
                            }

                        }
                    }
                }, false);
    }

    /**
     * Posts the push token in a one-field body under the key token. A 200 code answers callback
     * with a non-null Object, and every other final outcome answers null.
     */
    public static void sendFcmToken(String token, Callback2 callback, int maxRetries) {
        String url = "https://%s.sdkhost.example/message/push/token";
        String appLanguage = AppLanguageUtils.getCurAppLanguage();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", appLanguage);
        HashMap<String, Object> body = new HashMap<>();
        String fcmtoken = token;
        body.put("token", fcmtoken);
        new HttpReporter().request(new String[] {IapHelper.resolveHostUrl(url)},
                headers,
                body,
                HttpClient.HttpMethod.POST,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // Every error counts here, not just network ones. maxRetries 3 makes calls
                        // with 3, 2 and 1; the third failure computes 0, logs and answers null.
                        // With maxRetries 1 or 0 there is a single attempt.
                        int retriesLeft = maxRetries - 1;
                        if (retriesLeft > 0) {
                            sendFcmToken(token, callback, retriesLeft);
                        } else {
                            Log.e("SDKConfig", "sendFirebaseFcmTokenToServer failed " + code + " " + msg);
                            if (callback != null) {
                                callback.accept((Object) null);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String msg) {
                        if (msg == null) {
                            Log.e("SDKConfig", "sendFirebaseFcmTokenToServer onSuccess：" + " msg null");
                            if (callback != null) {
                                callback.accept((Object) null);
                            }
                        } else {
                            try {
                                JSONObject respMsg = new JSONObject(msg);
                                int code = respMsg.getInt("code");
                                // The result is judged by the integer code field; a missing code
                                // throws and falls through to the null answer below.
                                if (code != 200) {
                                    if (callback != null) {
                                        callback.accept((Object) null);
                                    }

                                    return;
                                }

                                if (callback != null) {
                                    callback.accept(new Object());
                                }

                                Log.i("SDKConfig", "sendFirebaseFcmTokenToServer onSuccess");
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (callback != null) {
                                callback.accept((Object) null);
                            }

                        }
                    }
                }, true);
    }

    /**
     * Picks agreement link and name constants from the current app language without any request.
     * The string resource qc_is_tw_special_edition selects between two tables. When it equals "3",
     * every language gets the same publisher links, and only zh-cn changes the names. Otherwise
     * each listed language has its own studio links, and unlisted languages get the en-us links.
     */
    public static void initAgreementUrls() {
        String baseLanguage = AppLanguageUtils.getCurAppLanguage();
        String isSpecial = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
        String firstStr = "3";
        // Calling equals on the constant means a null resource value does not throw; it simply
        // selects the regular table.
        boolean isSpecialEdition = firstStr.equals(isSpecial);
        String defaultUrl;
        String defaultName;
        if (!isSpecialEdition) {
            switch (baseLanguage) {
                case "zh-cn":
                    serviceAgreementUrl = "https://law.studio.example/zh-cn/service_agreement.html";
                    eulaName = "《示例用户条款》";
                    privacyPolicyUrl = "https://law.studio.example/zh-cn/privacy_policy.html";
                    privacyPolicyName = "《示例隐私政策》";
                    break;
                case "zh-tw":
                    serviceAgreementUrl = "https://law.studio.example/zh-tw/service_agreement.html";
                    eulaName = "《遊戲服務條款》";
                    privacyPolicyUrl = "https://law.studio.example/zh-tw/privacy_policy.html";
                    privacyPolicyName = "《遊戲隱私協議》";
                    break;
                case "ja-jp":
                    serviceAgreementUrl = "https://law.studio.example/ja-jp/service_agreement.html";
                    eulaName = "「利用規約」";
                    privacyPolicyUrl = "https://law.studio.example/ja-jp/privacy_policy.html";
                    privacyPolicyName = "「プライバシーポリシー」";
                    commercialLawUrl = "https://law.studio.example/ja-jp/commercial_law.html";
                    commercialLawName = "「特定商取引法に基づく表示」";
                    economicLawUrl = "https://law.studio.example/ja-jp/economic_law.html";
                    economicLawName = "「資金決済法に基づく表示」";
                    // Only ja-jp returns here, so it keeps the commercial and economic law links
                    // it just set. Every other path reaches the clearing at the end of the method.
                    return;
                case "it-it":
                    serviceAgreementUrl = "https://law.studio.example/it-it/service_agreement.html";
                    eulaName = "Contratto di Licenza con l'Utente Finale";
                    privacyPolicyUrl = "https://law.studio.example/it-it/privacy_policy.html";
                    privacyPolicyName = "Politica sulla Privacy";
                    break;
                case "de-de":
                    serviceAgreementUrl = "https://law.studio.example/de-de/service_agreement.html";
                    eulaName = "Endbenutzer-Lizenzvertrag";
                    privacyPolicyUrl = "https://law.studio.example/de-de/privacy_policy.html";
                    privacyPolicyName = "Datenschutzrichtlinie";
                    break;
                // In the regular table en-au uses the publisher links, the same links the special
                // edition table uses.
                case "en-au":
                    serviceAgreementUrl = "https://law.publisher.example/en-au/terms_of_service.html";
                    eulaName = "End User License Agreement (EULA)";
                    privacyPolicyUrl = "https://law.publisher.example/en-au/privacy_policy.html";
                    privacyPolicyName = "Privacy Policy";
                    break;
                case "th-th":
                    serviceAgreementUrl = "https://law.studio.example/th-th/service_agreement.html";
                    eulaName = "End User License Agreement (EULA)";
                    privacyPolicyUrl = "https://law.studio.example/th-th/privacy_policy.html";
                    privacyPolicyName = "Privacy Policy";
                    break;
                case "vi-vn":
                    serviceAgreementUrl = "https://law.studio.example/vi-vn/service_agreement.html";
                    eulaName = "\\\"Thỏa thuận dịch vụ người dùng\\\"";
                    privacyPolicyUrl = "https://law.studio.example/vi-vn/privacy_policy.html";
                    privacyPolicyName = "\\\"Chính sách bảo mật\\\"";
                    break;
                case "id-id":
                    serviceAgreementUrl = "https://law.studio.example/id-id/service_agreement.html";
                    eulaName = "End User License Agreement (EULA)";
                    defaultUrl = "https://law.studio.example/id-id/privacy_policy.html";
                    privacyPolicyUrl = defaultUrl;
                    defaultName = "Privacy Policy";
                    privacyPolicyName = defaultName;
                    break;
                case "fr-fr":
                    serviceAgreementUrl = "https://law.studio.example/fr-fr/service_agreement.html";
                    eulaName = "Conditions générales d'utilisation";
                    privacyPolicyUrl = "https://law.studio.example/fr-fr/privacy_policy.html";
                    privacyPolicyName = "Politique de confidentialité";
                    break;
                case "pt-pt":
                    serviceAgreementUrl = "https://law.studio.example/pt-pt/service_agreement.html";
                    eulaName = "Contrato de licença do usuário fina";
                    privacyPolicyUrl = "https://law.studio.example/pt-pt/privacy_policy.html";
                    privacyPolicyName = "Política de privacidade";
                    break;
                case "es-es":
                    serviceAgreementUrl = "https://law.studio.example/es-es/service_agreement.html";
                    eulaName = "Acuerdo de licencia de usuario final";
                    privacyPolicyUrl = "https://law.studio.example/es-es/privacy_policy.html";
                    privacyPolicyName = "Política de privacidad";
                    break;
                default:
                    serviceAgreementUrl = "https://law.studio.example/en-us/service_agreement.html";
                    eulaName = "End User License Agreement (EULA)";
                    String englishPrivacyUrl = "https://law.studio.example/en-us/privacy_policy.html";
                    privacyPolicyUrl = englishPrivacyUrl;
                    privacyPolicyName = "Privacy Policy";
                    break;
            }
        } else if (baseLanguage.equals("en-au")) {
            serviceAgreementUrl = "https://law.publisher.example/en-au/terms_of_service.html";
            eulaName = "End User License Agreement (EULA)";
            privacyPolicyUrl = "https://law.publisher.example/en-au/privacy_policy.html";
            privacyPolicyName = "Privacy Policy";
        } else if (baseLanguage.equals("zh-cn")) {
            serviceAgreementUrl = "https://law.publisher.example/en-au/terms_of_service.html";
            eulaName = "《NorthStar用户条款》";
            privacyPolicyUrl = "https://law.publisher.example/en-au/privacy_policy.html";
            privacyPolicyName = "《NorthStar隐私政策》";
        } else {
            serviceAgreementUrl = "https://law.publisher.example/en-au/terms_of_service.html";
            eulaName = "End User License Agreement (EULA)";
            privacyPolicyUrl = "https://law.publisher.example/en-au/privacy_policy.html";
            privacyPolicyName = "Privacy Policy";
        }
        // Clearing here also removes links left by an earlier ja-jp call, so switching away from
        // Japanese leaves these four null.
        commercialLawUrl = null;
        commercialLawName = null;
        economicLawUrl = null;
        economicLawName = null;
    }

    /**
     * Returns its argument unchanged and stores nothing.
     */
    public static boolean markConfigured(boolean value) {
        return value;
    }

    /**
     * Like markConfigured, it returns its argument and keeps no state.
     */
    public static boolean markChecked(boolean value) {
        return value;
    }

    /**
     * Of these values, only Singapore is used here, as the default of region.
     */
    public static enum Region {
        None,
        Singapore;
    }
}
