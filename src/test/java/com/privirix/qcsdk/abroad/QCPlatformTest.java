package com.privirix.qcsdk.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.activity.BindActivity;
import com.privirix.qcsdk.abroad.activity.Login2Activity;
import com.privirix.qcsdk.abroad.firebase.fcm.FirebaseFCMMessagingService;
import com.privirix.qcsdk.abroad.fragment.WelcomeFragmentDialog;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.DialogManager;
import com.privirix.qcsdk.support.HttpReporter;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;
import com.privirix.server.QCServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The QC SDK's jobs through QCPlatform, as the game calls it, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QCPlatformTest {
    private QCServerStub server;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = new QCServerStub(new PrintStream(serverLog, true, "UTF-8"));
        server.start(0);
        System.setProperty("qc.server", server.url());
        // the SDK's singletons outlive one test: drop what the last one left
        QCPlatform.getInstance().mApplicationContext = null;
        ActivityUtil.settApplicationContext(null);
        CallbackRegistry.callback = null;
        HttpReporter.failCallback = null;
        Application app = RuntimeEnvironment.getApplication();
        QCPlatform.getInstance().onAppCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("qc.server");
    }

    private void await(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("expected " + event + " in " + events, events.contains(event));
    }

    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private WelcomeFragmentDialog awaitWelcomeDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object fragment = activity.getFragmentManager().findFragmentByTag("WelcomeFragmentDialog");
            if (fragment != null) {
                return (WelcomeFragmentDialog) fragment;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void initShowsTheTermsAndAgreeingFinishesInit() throws Exception {
        QCPlatform.getInstance().init(activity, new JSONObject(), callback);
        WelcomeFragmentDialog dialog = awaitWelcomeDialog();
        assertNotNull("the terms dialog opens on first init", dialog);
        assertFalse(events.contains("initSuccess"));

        dialog.agreeButton.performClick();
        await("checkPrivacySuccess");
        await("initSuccess");
        assertTrue(QCPlatformEx.getInstance().initConfigData);
        assertEquals("1", IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy"));
        assertTrue(serverLog.toString("UTF-8").contains("/config"));
    }

    @Test
    public void initAfterAgreedTermsGoesStraightToInitSuccess() throws Exception {
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy", "1");
        QCPlatform.getInstance().init(activity, new JSONObject(), callback);
        await("initSuccess");
        assertNull(activity.getFragmentManager().findFragmentByTag("WelcomeFragmentDialog"));
    }

    @Test
    public void initWithoutServerOffersRetryAndNeverSucceeds() throws Exception {
        server.stop();
        QCPlatform.getInstance().init(activity, new JSONObject(), callback);
        idleFor(1500);
        assertNotNull("a retry box opens", ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(events.contains("initSuccess"));
        assertNull(activity.getFragmentManager().findFragmentByTag("WelcomeFragmentDialog"));
    }

    @Test
    public void checkPrivacyAnswersSuccessOnceAgreed() throws Exception {
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy", "1");
        QCPlatform.getInstance().checkPrivacy(activity, new JSONObject(), callback);
        await("checkPrivacySuccess");
    }

    @Test
    public void loginWithoutSessionOpensTheLoginChooser() throws Exception {
        QCPlatform.getInstance().init(activity, new JSONObject(), callback);
        QCPlatform.getInstance().login(new JSONObject());
        idleFor(300);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Login2Activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void showUserCenterOpensTheAccountCentre() throws Exception {
        QCPlatform.gameMainActivity = activity;
        QCPlatform.getInstance().showUserCenter();
        idleFor(100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BindActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        CallbackRegistry.callback = callback;
        QCPlatform.gameMainActivity = activity;
        QCPlatform.getInstance().logout();
        await("onLogoutSuccess");
    }

    @Test
    public void trackPointReachesTheServer() throws Exception {
        QCPlatform.gameMainActivity = activity;
        QCPlatform.getInstance().trackPoint("tutorial_done", new HttpCallback() {
            @Override
            public void onSuccess(String resultStr) {
                events.add("track " + resultStr);
            }

            @Override
            public void onError(int errorCode, String errorStr, Exception e) {
                events.add("track error " + errorCode);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("track {"));
        assertTrue(new JSONObject(events.get(0).substring(6)).getBoolean("status"));
        assertTrue(serverLog.toString("UTF-8").contains("/track/point [point]"));
    }

    @Test
    public void failedRequestsReachTheGamesFailCallback() throws Exception {
        server.stop();
        QCPlatform.getInstance().setHttpReqFailCb(new com.privirix.qcsdk.util.HttpReqFailCb() {
            @Override
            public void onFail(String url, int httpCode, Exception e) {
                events.add("fail " + url);
            }
        });
        QCPlatform.getInstance().trackPoint("p", null);
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        assertFalse(events.isEmpty());
        assertTrue(events.get(0), events.get(0).contains("/track/point"));
    }

    @Test
    public void changeAppLanguageSwitchesTheSdkLanguage() throws Exception {
        QCPlatform.gameMainActivity = activity;
        assertEquals("en", QCPlatform.getInstance().getAppLanguage());
        QCPlatform.getInstance().changeAppLanguage(QCPubConst.Japanese);
        assertEquals("ja", QCPlatform.getInstance().getAppLanguage());
        assertEquals("ja-jp", AppLanguageUtils.getCurAppLanguage());
        assertEquals("ja", PreferenceManager.getDefaultSharedPreferences(activity).getString("qc_language_change", ""));
        // the game's choice survives a new SDK context
        assertEquals("ja", QCPlatform.getInstance().attachBaseContext(activity).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void unpaidGooglePurchaseIsReportedAsNotDone() throws Exception {
        CallbackRegistry.callback = callback;
        QCPlatform.gameMainActivity = activity;
        QCPlatform.getInstance().iabPurchase("gem_100");
        String result = awaitPrefix("iabPurchaseCallback");
        assertNotNull("the game hears about the purchase: " + events, result);
        JSONObject json = new JSONObject(result.substring("iabPurchaseCallback ".length()));
        assertTrue(json.toString(), json.getInt("state") != QCPubConst.Iab_OK && json.getInt("state") != QCPubConst.Iab_Purchased);
    }

    @Test
    public void skuDetailsQueryReachesTheGame() throws Exception {
        CallbackRegistry.callback = callback;
        QCPlatform.getInstance().iabQuerySkuDetailsAsync(new JSONObject("{\"sku_list\":[{\"sku\":\"gem_100\"}]}"));
        String result = awaitPrefix("onIabQuerySkuDetailsSuccess");
        assertNotNull("the game hears about the details: " + events, result);
        assertTrue(result, result.contains("\"productId\":\"gem_100\"") && result.contains("$0.99"));
        QCPlatform.getInstance().iabQuerySkuDetailsAsync(new JSONObject("{\"sku_list\":[{\"sku\":\"No Such Gem\"}]}"));
        assertNotNull("an unknown sku fails: " + events, awaitPrefix("onIabQuerySkuDetailsFail"));
    }

    @Test
    public void ageDialogSendsTheConfirmedBirthdayToTheServer() throws Exception {
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy", "1");
        QCPlatform.getInstance().init(activity, new JSONObject(), callback);
        await("initSuccess");
        QCPlatform.getInstance().login(new JSONObject());
        idleFor(300);
        Robolectric.buildActivity(Login2Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .onClickGuestLogin(null);
        awaitPrefix("onLoginSuccess");
        QCPlatform.getInstance().showQCAgeVerDialog();
        DialogManager.alert.view.findViewById(R.id.spWay1).performClick();
        DialogManager.loadingDialog.confirmText.performClick();
        DialogManager.alert.confirmButton.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!serverLog.toString("UTF-8").contains("/user/update") && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        assertTrue(serverLog.toString("UTF-8"), serverLog.toString("UTF-8").contains("/user/update [birthday] -> {\"status\":true"));
    }

    @Test
    public void shareWithoutShareTypesOffersEveryApp() {
        QCPlatform.gameMainActivity = activity;
        QCPlatform.getInstance().sendShareText("join me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("join me", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS));
    }

    @Test
    public void pushNotificationOpensTheAppWithItsOwnMessagesData() {
        FirebaseFCMMessagingService service = Robolectric.setupService(FirebaseFCMMessagingService.class);
        service.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m1")
                .putExtra("gcm.notification.title", "Event").putExtra("gcm.notification.body", "Starts now")
                .putExtra("event_id", "e-1"), 0, 1);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("e-1", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("event_id"));
    }

    // the first event with that prefix, waiting up to 10 s for it; null if none came
    private String awaitPrefix(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (firstWithPrefix(prefix) == null && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        return firstWithPrefix(prefix);
    }

    private String firstWithPrefix(String prefix) {
        for (String e : events) {
            if (e.startsWith(prefix)) {
                return e;
            }
        }
        return null;
    }

    private class Recorder implements QCSDKCallback {
        @Override public void checkPrivacyFail() { events.add("checkPrivacyFail"); }
        @Override public void checkPrivacySuccess() { events.add("checkPrivacySuccess"); }
        @Override public void fbShareLinkCallback(JSONObject r) { events.add("fbShareLinkCallback " + r); }
        @Override public void fbShareMediaCallback(JSONObject r) { events.add("fbShareMediaCallback " + r); }
        @Override public void fbSharePhotoCallback(JSONObject r) { events.add("fbSharePhotoCallback " + r); }
        @Override public void fbShareVideoCallback(JSONObject r) { events.add("fbShareVideoCallback " + r); }
        @Override public void iabPurchaseCallback(JSONObject r) { events.add("iabPurchaseCallback " + r); }
        @Override public void iapPurchaseCallback(JSONObject r) { events.add("iapPurchaseCallback " + r); }
        @Override public void initFail() { events.add("initFail"); }
        @Override public void initSuccess() { events.add("initSuccess"); }
        @Override public void instagramShareCallback(JSONObject r) { events.add("instagramShareCallback " + r); }
        @Override public void lineShareCallback(JSONObject r) { events.add("lineShareCallback " + r); }
        @Override public void onBindAccountSuccess(JSONObject r) { events.add("onBindAccountSuccess"); }
        @Override public void onIabQuerySkuDetailsFail(List<String> l) { events.add("onIabQuerySkuDetailsFail"); }
        @Override public void onIabQuerySkuDetailsSuccess(List<SkuDetails> l) { events.add("onIabQuerySkuDetailsSuccess " + l); }
        @Override public void onIapQuerySkuDetailsFail() { events.add("onIapQuerySkuDetailsFail"); }
        @Override public void onIapQuerySkuDetailsSuccess(List<Product> l) { events.add("onIapQuerySkuDetailsSuccess"); }
        @Override public void onIapQuerySkuDetailsUnavailable(List<String> l) { events.add("onIapQuerySkuDetailsUnavailable"); }
        @Override public void onLoginCancel() { events.add("onLoginCancel"); }
        @Override public void onLoginFail() { events.add("onLoginFail"); }
        @Override public void onLoginSuccess(JSONObject r) { events.add("onLoginSuccess " + r); }
        @Override public void onLogoutSuccess(JSONObject r) { events.add("onLogoutSuccess"); }
        @Override public void onReviewFlowResult(boolean r) { events.add("onReviewFlowResult " + r); }
        @Override public void onServiceMsgUnreadCountChanged(int c) { events.add("onServiceMsgUnreadCountChanged"); }
        @Override public void sendShareCallback(JSONObject r) { events.add("sendShareCallback " + r); }
        @Override public void tiktokShareCallback(JSONObject r) { events.add("tiktokShareCallback " + r); }
        @Override public void twShareLinkCallback(JSONObject r) { events.add("twShareLinkCallback " + r); }
    }
}
