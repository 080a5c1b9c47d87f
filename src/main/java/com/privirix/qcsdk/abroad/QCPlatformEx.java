package com.privirix.qcsdk.abroad;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.privirix.qcsdk.abroad.activity.BindActivity;
import com.privirix.qcsdk.abroad.activity.ConfigurationChangedBroadcastReceive;
import com.privirix.qcsdk.abroad.delegate.AIhelpDelegate;
import com.privirix.qcsdk.abroad.delegate.EventAdapterDelegate;
import com.privirix.qcsdk.abroad.delegate.PushDelegate;
import com.privirix.qcsdk.abroad.delegate.ServiceChatDelegate;
import com.privirix.qcsdk.abroad.delegate.TikTokAdapterDelegate;
import com.privirix.qcsdk.abroad.fragment.WelcomeFragmentDialog;
import com.privirix.qcsdk.support.AccessTokenWatcher;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.AdvertisingIdFetcher;
import com.privirix.qcsdk.support.AgeVerifyCallback;
import com.privirix.qcsdk.support.AgeVerifyDialog;
import com.privirix.qcsdk.support.AmazonAuthListener;
import com.privirix.qcsdk.support.AmazonIapListener;
import com.privirix.qcsdk.support.AmazonLoginManager;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.ChannelRegistry;
import com.privirix.qcsdk.support.ChatUserInfoTask;
import com.privirix.qcsdk.support.DeviceInfo;
import com.privirix.qcsdk.support.DialogManager;
import com.privirix.qcsdk.support.FacebookLoginManager;
import com.privirix.qcsdk.support.GoogleBilling;
import com.privirix.qcsdk.support.GoogleGamesHelper;
import com.privirix.qcsdk.support.GoogleLoginManager;
import com.privirix.qcsdk.support.GoogleReviewListener;
import com.privirix.qcsdk.support.HttpClient;
import com.privirix.qcsdk.support.HttpReporter;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.IntentLaunchListener;
import com.privirix.qcsdk.support.LineGroupUrlCallback;
import com.privirix.qcsdk.support.ReviewManagerHolder;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.TwitterShareHelper;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;
import com.privirix.qcsdk.util.HttpReqFailCb;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The QC SDK's core: QCPlatform hands every call here. */
public class QCPlatformEx {
    private static final String TAG = "QCPlatformEx";
    private static final QCPlatformEx ourInstance = new QCPlatformEx();
    /** Request code of the privacy (welcome) dialog's result. */
    public static final int REQUEST_PRIVACY = 2021;
    /** Steps ReportActivateStepRunnable counts down before reporting the activation. */
    public static final int ACTIVATE_STEPS = 3;

    public boolean initConfigData = false;
    public AppEventsLogger fbEventLogger = null;
    /** The chat SDKs' keys ({qiyu:{appKey}, aihelp:{appKey, domain, appId}}), from the app's string resources. */
    public JSONObject chatConfig = new JSONObject();

    public static QCPlatformEx getInstance() {
        return ourInstance;
    }

    private QCPlatformEx() {
    }

    public Activity getGameMainActivity() {
        return QCPlatform.gameMainActivity;
    }

    /*
     * Application and lifecycle
     */

    public void onAppCreate(Application app) {
        ActivityUtil.init(app);
        ServiceChatDelegate.getInstance().registerServiceImpls();
        PushDelegate.getInstance().registerServiceImpls();
        EventAdapterDelegate.getInstance().registerServiceImpls();
        TikTokAdapterDelegate.getInstance().registerServiceImpls();
        try {
            JSONObject chat = chatConfig;
            chat.put("qiyu", new JSONObject().put("appKey", AIhelpDelegate.getString(app, "qiyu_app_key")));
            chat.put("aihelp", new JSONObject()
                    .put("appKey", AIhelpDelegate.getString(app, "aihelp_app_key"))
                    .put("domain", AIhelpDelegate.getString(app, "aihelp_domain"))
                    .put("appId", AIhelpDelegate.getString(app, "aihelp_app_id")));
            ServiceChatDelegate.getInstance().onAppCreate(app, chat);
            PushDelegate.getInstance().onAppCreate(app);
            EventAdapterDelegate.getInstance().onApplicationCreate(app,
                    new JSONObject().put("afDevKey", AIhelpDelegate.getString(app, "appsflyer_dev_key")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.registerReceiver(new ConfigurationChangedBroadcastReceive(), new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public void init(Activity activity, JSONObject params, QCSDKCallback callback) {
        if (params == null) {
            params = new JSONObject();
        }
        CallbackRegistry.callback = callback;
        ServiceChatDelegate.getInstance().setSDKCallback(callback);
        TikTokAdapterDelegate.getInstance().setSDKCallback(callback);
        applyPermissionConfig(params);
        String language = params.optString(QCPubConst.kConfigLanguage);
        if (!TextUtils.isEmpty(language)) {
            QCPlatform.getInstance().changeAppLanguage(language);
        }
        SdkConfig.initAgreementUrls();
        initLoginManagers(activity);
        ServiceChatDelegate.getInstance().init(activity, chatConfig);
        PushDelegate.getInstance().init(activity);
        EventAdapterDelegate.getInstance().init(activity, params);
        TikTokAdapterDelegate.getInstance().init(activity);
        initGetCheckVerified(activity, params);
    }

    /** The game's permission list and texts for the welcome dialog (QCPubConst.k*). */
    private void applyPermissionConfig(JSONObject params) {
        ChannelRegistry.StringListStore store = ChannelRegistry.store;
        JSONArray permissions = params.optJSONArray(QCPubConst.kPermissions);
        JSONArray hints = params.optJSONArray(QCPubConst.kPermissionHint);
        JSONArray required = params.optJSONArray(QCPubConst.kRequiredPermissions);
        synchronized (store) {
            if (permissions != null) {
                for (int i = 0; i < permissions.length(); i++) {
                    String permission = permissions.optString(i);
                    if (!store.entries.contains(permission)) {
                        store.entries.add(permission);
                        store.backupEntries.add(hints != null ? hints.optString(i) : "");
                    }
                }
            }
            if (required != null) {
                for (int i = 0; i < required.length(); i++) {
                    if (!store.extraEntries.contains(required.optString(i))) {
                        store.extraEntries.add(required.optString(i));
                    }
                }
            }
        }
        SdkConfig.productId = params.optString(QCPubConst.kPermissionDesc, null);
        SdkConfig.usePermissionDescription = !params.has(QCPubConst.kPermissionDesc);
        SdkConfig.permissionRejectResult = params.optString(QCPubConst.kPermissionRejectResult, null);
        SdkConfig.rejectPermissionFlag = !params.has(QCPubConst.kPermissionRejectResult);
        SdkConfig.addNetworkStateHint = params.optBoolean(QCPubConst.kAddDefaultPermissionHint, false);
    }

    /** Google, Facebook and Amazon sign-in, and the Amazon purchase listener. */
    private void initLoginManagers(Activity activity) {
        Context ctx = activity.getApplicationContext();
        try {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestId().requestEmail();
            String webClientId = ActivityUtil.getString(ctx, "default_web_client_id", "");
            if (!TextUtils.isEmpty(webClientId)) {
                builder.requestIdToken(webClientId);
            }
            GoogleLoginManager google = GoogleLoginManager.getInstance();
            google.client = GoogleSignIn.getClient(activity, builder.build());
            google.initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FacebookLoginManager facebook = FacebookLoginManager.getInstance();
            if (!facebook.initialized) {
                facebook.callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(facebook.callbackManager, facebook.loginCallback);
                facebook.accessTokenTracker = new AccessTokenWatcher(facebook);
                facebook.appEventsLogger = getFbEventLogger();
                facebook.initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AmazonLoginManager amazon = AmazonLoginManager.getInstance();
            amazon.requestContext = RequestContext.create(activity);
            amazon.requestContext.registerListener(new AmazonAuthListener(amazon, activity));
            amazon.initialized = true;
            PurchasingService.registerListener(ctx, AmazonIapListener.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initGetCheckVerified(Activity activity, JSONObject params) {
        SdkConfig.checkVerified(new InitPrivacyCallback(this, activity, params));
    }

    public void initShowPrivacy(Activity activity, JSONObject params) {
        if (hasAgreedPrivacy()) {
            continueInit(activity, params);
            return;
        }
        showWelcomeDialog(activity, params, true);
    }

    public void checkPrivacy(Activity activity, JSONObject params, QCSDKCallback callback) {
        CallbackRegistry.callback = callback;
        privacyGetCheckVerified(activity, params == null ? new JSONObject() : params);
    }

    public void privacyGetCheckVerified(Activity activity, JSONObject params) {
        SdkConfig.checkVerified(new PrivacyCheckCallback(this, activity, params));
    }

    public void privacyShowPrivacy(Activity activity, JSONObject params) {
        if (hasAgreedPrivacy()) {
            CallbackRegistry.getCallback().checkPrivacySuccess();
            return;
        }
        showWelcomeDialog(activity, params, false);
    }

    private boolean hasAgreedPrivacy() {
        return "1".equals(IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy"));
    }

    private void showWelcomeDialog(Activity activity, JSONObject params, boolean isInit) {
        WelcomeFragmentDialog dialog = new WelcomeFragmentDialog();
        Bundle args = new Bundle();
        args.putString("params", params.toString());
        args.putBoolean("isInit", isInit);
        dialog.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(dialog, "WelcomeFragmentDialog").commitAllowingStateLoss();
    }

    /** After the privacy terms are agreed: fetch the SDK config (then initSuccess/initFail) and report the activation. */
    private void continueInit(Activity activity, JSONObject params) {
        SdkConfig.fetchConfig(new InitResultCallback(this, params.optBoolean("autoLogin", true), activity));
        reportActivateData(activity, ACTIVATE_STEPS);
    }

    public void reportActivateData(Activity activity, int step) {
        final ReportActivateRunnable next = new ReportActivateRunnable(this, step, activity);
        if (step == ACTIVATE_STEPS) {
            // the first step fetches the advertising id (sent with the activation) off the main thread
            new Thread(new AdvertisingIdFetcher(activity.getApplicationContext(), next)).start();
        } else {
            next.run();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PRIVACY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isInit", false)) {
                JSONObject params;
                try {
                    params = new JSONObject(data.getStringExtra("params"));
                } catch (Exception e) {
                    params = new JSONObject();
                }
                continueInit(activity, params);
            }
            return;
        }
        GoogleLoginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        TwitterShareHelper.getInstance().onActivityResult2(requestCode, resultCode, data);
    }

    public void onResume(Activity activity) {
        EventAdapterDelegate.getInstance().onResume(activity);
        PushDelegate.getInstance().onResume(activity);
        AmazonLoginManager.getInstance().onResume();
    }

    public void onPause(Activity activity) {
        EventAdapterDelegate.getInstance().onPause(activity);
        PushDelegate.getInstance().onPause(activity);
    }

    public void onDestroy() {
        GoogleBilling.instance.endConnection();
    }

    public void onExit() {
        EventAdapterDelegate.getInstance().stop(ActivityUtil.getAppContext());
        ActivityUtil.finishAll();
    }

    /*
     * Language
     */

    public String getAppLanguage(Context context) {
        return AppLanguageUtils.getAppLanguage(context);
    }

    public Context attachBaseContext(Context context) {
        return AppLanguageUtils.attachBaseContext(context);
    }

    public void changeAppLanguage(Context context, String language, boolean persist) {
        if (persist) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("qc_language_change", language).apply();
        }
        AppLanguageUtils.changeAppLanguage(context, language);
        ActivityUtil.settApplicationContext(null);
        QCPlatform.getInstance().mApplicationContext = null;
    }

    public void onConfigurationChanged(Context context) {
        AppLanguageUtils.changeAppLanguage(context, getAppLanguage(context));
    }

    public String getUUID(Activity activity) {
        if (!TextUtils.isEmpty(DeviceInfo.INSTANCE.uuid)) {
            return DeviceInfo.INSTANCE.uuid;
        }
        return DeviceInfo.getDeviceId(activity != null ? activity : ActivityUtil.getAppContext());
    }

    public void setHttpReqFailCb(HttpReqFailCb cb) {
        HttpReporter.failCallback = cb;
    }

    /*
     * Account
     */

    public void login(Activity activity, JSONObject params) {
        AccountManager.instance.loginByType(activity, AccountInfo.AccountType.None, true);
    }

    public void logout() {
        AccountManager.instance.logout2(true);
    }

    public void showUserCenter(Activity activity) {
        ActivityUtil.start(activity, BindActivity.class);
    }

    public void bindAccount(Activity activity) {
        AccountManager.instance.openAccountBinding(activity);
    }

    public void showQCAgeVerDialog() {
        DialogManager.getInstance().showAlert(getGameMainActivity(), new AgeVerifyDialog.Callback2() {
            @Override
            public void onSuccess(String birthday) {
                AgeVerifyCallback.sendBirthday(birthday, null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /*
     * Customer service chat, LINE group, events
     */

    public void openServiceChat(Activity activity, String serviceType) {
        try {
            JSONObject content = new JSONObject();
            content.put("serviceType", serviceType);
            content.put("chatTitle", ActivityUtil.getAppName(activity));
            content.put("srcName", ActivityUtil.getAppName(activity));
            content.put("srcUrl", "");
            content.put("robotFirst", SdkConfig.qiyuRobotFirst);
            content.put("robotId", SdkConfig.qiyuRobotId);
            content.put("gemeId", ActivityUtil.getQcGameID());
            ServiceChatDelegate.getInstance().showConversation(activity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateServiceChatLanguage(String language) {
        ServiceChatDelegate.getInstance().updateLanguage(language);
    }

    public void setPushTokenAndPlatform(String token, String platform) {
        ServiceChatDelegate.getInstance().setPushTokenAndPlatform(token, platform);
    }

    public int getServiceMsgUnreadCount() {
        return ServiceChatDelegate.getInstance().getServiceMsgUnreadCount();
    }

    public void setUserCustomData(JSONObject data) {
        ActivityUtil.runOnUIThread(new ChatUserInfoTask(AccountManager.instance, data));
    }

    /** Asks the SDK server for the game's LINE group link (data.url) and opens it. */
    public void joinLineGroup(Activity activity) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        headers.put("Authorization", "Bearer " + AccountManager.instance.getAccessToken());
        new HttpReporter().request(new String[]{IapHelper.resolveHostUrl("https://%s.sdkhost.example/line/group")},
                headers, null, HttpClient.HttpMethod.GET,
                new LineGroupUrlCallback(new JoinLineGroupCallback(this, activity)), true);
    }

    /** Reports a named point of the game's flow to the SDK server. */
    public void trackPoint(String pointName, final HttpCallback cb) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> content = new HashMap<>();
        content.put("point", pointName);
        new HttpReporter().request(new String[]{IapHelper.resolveHostUrl("https://%s.sdkhost.example/track/point")},
                headers, content, HttpClient.HttpMethod.POST,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        if (cb != null) {
                            cb.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        if (cb != null) {
                            cb.onError(code, msg, e);
                        }
                    }
                }, true);
    }

    public void logEvent(Activity activity, JSONObject params) {
        EventAdapterDelegate.getInstance().logEvent(activity, params);
    }

    public void customEvent(Activity activity, JSONObject params) {
        EventAdapterDelegate.getInstance().customEvent(activity, params);
    }

    public void purchaseEvent(Activity activity, JSONObject params) {
        EventAdapterDelegate.getInstance().purchaseEvent(activity, params);
    }

    public AppEventsLogger getFbEventLogger() {
        if (fbEventLogger == null) {
            fbEventLogger = AppEventsLogger.newLogger(ActivityUtil.getAppContext());
        }
        return fbEventLogger;
    }

    public void setFbLogEvent(String eventName) {
        getFbEventLogger().logEvent(eventName);
    }

    /*
     * Google Play Games and review
     */

    public boolean isGoogleGameAvailable() {
        return GoogleGamesHelper.instance.isSignedIn();
    }

    public void revealGoogleAchievement(String id) {
        if (GoogleGamesHelper.instance.achievementsClient != null) {
            GoogleGamesHelper.instance.achievementsClient.reveal(id);
        }
    }

    public void unlockGoogleAchievement(String id) {
        if (GoogleGamesHelper.instance.achievementsClient != null) {
            GoogleGamesHelper.instance.achievementsClient.unlock(id);
        }
    }

    public void unlockGoogleAchievement(String id, int steps) {
        if (GoogleGamesHelper.instance.achievementsClient != null) {
            GoogleGamesHelper.instance.achievementsClient.increment(id, steps);
        }
    }

    public void showGoogleAchievements(Activity activity) {
        if (GoogleGamesHelper.instance.achievementsClient != null) {
            GoogleGamesHelper.instance.achievementsClient.getAchievementsIntent()
                    .addOnSuccessListener(new IntentLaunchListener(GoogleGamesHelper.instance, activity));
        }
    }

    public void showGoogleLeaderBoard(Activity activity, String id) {
        if (GoogleGamesHelper.instance.leaderboardsClient != null) {
            GoogleGamesHelper.instance.leaderboardsClient.getLeaderboardIntent(id)
                    .addOnSuccessListener(new IntentLaunchListener(GoogleGamesHelper.instance, activity));
        }
    }

    public void submitGoogleLeaderBoardScore(String id, long score) {
        if (GoogleGamesHelper.instance.leaderboardsClient != null) {
            GoogleGamesHelper.instance.leaderboardsClient.submitScore(id, score);
        }
    }

    public void launchReviewFlow(Activity activity) {
        ReviewManagerHolder holder = ReviewManagerHolder.instance;
        if (holder.reviewManager == null) {
            holder.reviewManager = ReviewManagerFactory.create(activity.getApplicationContext());
        }
        holder.reviewManager.requestReviewFlow().addOnCompleteListener(new GoogleReviewListener(holder, activity));
    }

    /*
     * Google Play billing
     */

    public void iabQuerySkuDetailsAsync(JSONObject params) {
        IapHelper.processProductList(params, true);
    }

    public void iabPurchase(Activity activity, String sku) {
        IapHelper.purchaseGoogle(activity, sku, "inapp");
    }

    public void iabSubsPurchase(Activity activity, String sku) {
        IapHelper.purchaseGoogle(activity, sku, "subs");
    }

    public void iabPurchaseUpdate() {
        IapHelper.queryAllUpdates();
    }

    public void iabVerify(JSONObject params) {
        IapHelper.verifyGooglePurchase(params, 0);
    }

    public void iabSubsVerify(JSONObject params) {
        IapHelper.verifyGooglePurchase(params, 0);
    }

    /*
     * Amazon IAP
     */

    public void amazonIapQuerySkuDetailsAsync(JSONObject params) {
        IapHelper.syncProductList(params);
    }

    public void amazonIapPurchase(Activity activity, String sku) {
        IapHelper.purchaseAmazon(activity, sku);
    }

    public void amazonIapPurchaseUpdate() {
        IapHelper.refreshAmazonPurchases();
    }

    public void amazonIapVerify(JSONObject params) {
        IapHelper.verifyAmazonPurchase(params, 0);
    }

    /*
     * Facebook, Twitter, TikTok shares
     */

    public void fbShareLink(Activity activity, String url) {
        FacebookLoginManager.getInstance().shareLink(activity, url, null);
    }

    public void fbShareLink(Activity activity, String quote, String url) {
        FacebookLoginManager.getInstance().shareLink(activity, url, quote);
    }

    public void fbShareMedia(Activity activity, List<Bitmap> images, List<Uri> videos) {
        FacebookLoginManager.getInstance().shareMedia(activity, images, videos);
    }

    public void fbShareMedia(Activity activity, Bitmap[] images, Uri[] videos) {
        fbShareMedia(activity, images == null ? null : Arrays.asList(images), videos == null ? null : Arrays.asList(videos));
    }

    public void fbSharePhoto(Activity activity, Bitmap image) {
        fbShareMedia(activity, Collections.singletonList(image), null);
    }

    public void fbShareVideo(Activity activity, Uri video) {
        fbShareMedia(activity, null, Collections.singletonList(video));
    }

    public void twitterShareLink(Activity activity, String text, Uri image, String link) {
        TwitterShareHelper.getInstance().shareTweet(activity, image, TextUtils.isEmpty(link) ? text : text + " " + link);
    }

    public void twitterShareLaunchComposer(Activity activity, Uri image, String text) {
        TwitterShareHelper.getInstance().shareTweet(activity, image, text);
    }

    public void tikTokShareImage(Activity activity, String[] images) {
        TikTokAdapterDelegate.getInstance().shareImage(activity, Arrays.asList(images));
    }

    public void tikTokShareVideo(Activity activity, String[] videos) {
        TikTokAdapterDelegate.getInstance().shareVideo(activity, Arrays.asList(videos));
    }

    /*
     * Common and LINE shares (system chooser)
     */

    private static List<String> apps(String[] shareTypes) {
        return shareTypes == null ? null : Arrays.asList(shareTypes);
    }

    /** Without share types the system chooser offers every app that takes the share. */
    private static void shareToAnyApp(Activity activity, String text, String path) {
        Intent share = new Intent(Intent.ACTION_SEND).setType(path == null ? "text/plain" : IapHelper.getMimeType(new File(path)));
        if (text != null) {
            share.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (path != null) {
            share.putExtra(Intent.EXTRA_STREAM, IapHelper.getFileUri(activity, path, Collections.<String>emptyList()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(share, "Send..."));
    }

    public void sendShareText(Activity activity, String text) {
        shareToAnyApp(activity, text, null);
    }

    public void sendShareText(Activity activity, String text, String[] shareTypes) {
        IapHelper.shareTextToApps(activity, null, text, apps(shareTypes));
    }

    public void sendShareFile(Activity activity, String path) {
        shareToAnyApp(activity, null, path);
    }

    public void sendShareFile(Activity activity, String path, String[] shareTypes) {
        IapHelper.shareFileToApps(activity, path, apps(shareTypes));
    }

    public void sendShareTextAndFile(Activity activity, String text, String path) {
        shareToAnyApp(activity, text, path);
    }

    public void sendShareTextAndFile(Activity activity, String text, String path, String[] shareTypes) {
        IapHelper.shareTextWithFile(activity, text, path, apps(shareTypes));
    }

    public void lineShareText(Activity activity, String text) {
        IapHelper.shareTextToApps(activity, null, text, Collections.singletonList(QCPubConst.Line));
    }

    public void lineShareImage(Activity activity, String path) {
        IapHelper.shareFileToApps(activity, path, Collections.singletonList(QCPubConst.Line));
    }

    public void lineShareVideo(Activity activity, String path) {
        IapHelper.shareFileToApps(activity, path, Collections.singletonList(QCPubConst.Line));
    }

    public void lineShareImageNative(Activity activity, String path) {
        lineShareImage(activity, path);
    }

    public void lineShareImageNative(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "qc_line_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        lineShareImage(activity, file.getAbsolutePath());
    }

    /*
     * Instagram shares: stories (ADD_TO_STORY) and feed posts (SEND), answered through instagramShareCallback
     */

    public void instagramShareSticker(Activity activity, Uri stickerUri, String bgColorTop, String bgColorBottom) {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setType("image/*");
        intent.putExtra("interactive_asset_uri", stickerUri);
        intent.putExtra("top_background_color", bgColorTop);
        intent.putExtra("bottom_background_color", bgColorBottom);
        activity.grantUriPermission(QCPubConst.Instagram, stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startInstagram(activity, intent);
    }

    public void instagramShareBackground(Activity activity, Uri backgroundUri, String attributionLink) {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(backgroundUri, "image/*");
        intent.putExtra("content_url", attributionLink);
        startInstagram(activity, intent);
    }

    public void instagramShareBackgroundAndSticker(Activity activity, Uri backgroundUri, String bgColorTop, Uri stickerUri,
                                                   String bgColorBottom, String attributionLink) {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(backgroundUri, "image/*");
        intent.putExtra("interactive_asset_uri", stickerUri);
        intent.putExtra("top_background_color", bgColorTop);
        intent.putExtra("bottom_background_color", bgColorBottom);
        intent.putExtra("content_url", attributionLink);
        activity.grantUriPermission(QCPubConst.Instagram, stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startInstagram(activity, intent);
    }

    public void instagramShareImage(Activity activity, String path) {
        instagramSendFile(activity, path, "image/*");
    }

    public void instagramShareVideo(Activity activity, String path) {
        instagramSendFile(activity, path, "video/*");
    }

    private void instagramSendFile(Activity activity, String path, String type) {
        Uri uri;
        try {
            uri = IapHelper.getFileUri(activity, path, Collections.singletonList(QCPubConst.Instagram));
        } catch (Exception e) {
            notifyInstagram(-1, e.getMessage());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startInstagram(activity, intent);
    }

    private void startInstagram(Activity activity, Intent intent) {
        intent.setPackage(QCPubConst.Instagram);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, 0);
            notifyInstagram(0, "success");
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Instagram is not installed");
            notifyInstagram(-1, "Instagram is not installed");
        }
    }

    private void notifyInstagram(int errorCode, String message) {
        try {
            JSONObject result = new JSONObject();
            result.put("errorCode", errorCode);
            result.put("message", message);
            CallbackRegistry.getCallback().instagramShareCallback(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
