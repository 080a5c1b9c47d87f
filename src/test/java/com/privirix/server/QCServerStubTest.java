package com.privirix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountLoginManager;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.RecordingCallback;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.SkuRegistry;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;
import com.welraro.sdk.FkSdk;
import com.welraro.sdk.TokenListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The QC SDK's own client code (and the game's AuthTasks) against the server stand-in, via -Dqc.server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QCServerStubTest {
    private QCServerStub server;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<JSONObject> results = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new QCServerStub(new PrintStream(serverLog, true, "UTF-8"));
        server.start(0);
        System.setProperty("qc.server", server.url());
        ActivityUtil.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.instance.loginInfo = new AccountInfo();
        SdkConfig.hideMsgBox = true; // no message boxes: the game hears of each error through its callback
        CallbackRegistry.callback = RecordingCallback.into(events, results);
    }

    @After
    public void tearDown() {
        System.clearProperty("qc.server");
        server.stop();
        CallbackRegistry.callback = null;
        SdkConfig.hideMsgBox = false;
    }

    private void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what + "; events " + events + "; server log " + serverLog, done.getAsBoolean());
    }

    private int count(String event) {
        return Collections.frequency(events, event);
    }

    private JSONObject lastResult() {
        return results.get(results.size() - 1);
    }

    // The register screen's job: a code by e-mail, read from the server's log, then register, which logs in
    private void register(String email, String password) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        IapHelper.sendCaptchaRequest(AccountAction.Register, VerifyChannel.Email, params, email, null);
        Pattern codeLine = Pattern.compile("QC captcha register " + Pattern.quote(email) + " (\\d{6})");
        await("captcha", () -> codeLine.matcher(serverLog.toString()).find());
        Matcher m = codeLine.matcher(serverLog.toString());
        assertTrue(m.find());
        AccountInfo info = new AccountInfo();
        info.account = email;
        info.password = password;
        int logins = count("onLoginSuccess");
        AccountManager.instance.register(activity, 0, m.group(1), null, null, null, null, null, null, null, null, info);
        await("login after register", () -> count("onLoginSuccess") == logins + 1);
    }

    private AccountInfo account(String name, String password) {
        AccountInfo info = new AccountInfo();
        info.loginType = info.previousLoginType = AccountInfo.AccountType.Normal;
        info.account = name;
        info.password = password;
        return info;
    }

    @Test
    public void registerThenLoginThenUserInfo() throws Exception {
        register("ann@example.org", "secret-1");
        String userId = lastResult().getString("userId");
        assertFalse(userId.isEmpty());

        AccountManager.instance.loginInfo = new AccountInfo();
        AccountLoginManager.instance.login(activity, account("ann@example.org", "secret-1"), false, true);
        await("login", () -> count("onLoginSuccess") == 2);
        JSONObject login = lastResult();
        assertEquals(userId, login.getString("userId"));
        assertEquals("PriviRix", login.getString("login_type"));
        assertFalse(login.getString("token").isEmpty());
        // the user info reply filled the account
        assertEquals("ann@example.org", AccountManager.instance.getQcEmail());
        assertTrue(login.getBoolean("is_privirix_email"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        register("bob@example.org", "right-pw");
        AccountManager.instance.loginInfo = new AccountInfo();

        AccountLoginManager.instance.login(activity, account("bob@example.org", "wrong-pw"), false, true);
        await("refused login", () -> count("onLoginFail") == 1);
        assertEquals(1, count("onLoginSuccess"));
        assertNull(AccountManager.instance.getAccessToken());
    }

    @Test
    public void guestLoginMakesAnAccountThatTheGameServerAccepts() throws Exception {
        AccountLoginManager.instance.guestLogin(activity, false, true);
        await("guest login", () -> count("onLoginSuccess") == 1);
        JSONObject login = lastResult();
        assertEquals("Guest", login.getString("login_type"));
        assertNotNull(IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "guest_acct"));

        // the game trades the login result for its own token (AuthTasks)
        TokenListener game = new TokenListener();
        FkSdk.getInstance().setSDKListener(game);
        FkSdk.getInstance().onLoginResult(login.toString());
        await("game token", () -> game.token != null);
        assertTrue(game.token.isSuc());
        assertEquals(login.getString("userId"), game.token.getSdkUserID());
    }

    @Test
    public void verifiedOrderIsRefusedTheSecondTime() throws Exception {
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.77"), 0);
        await("first verify", () -> results.size() == 1);
        assertEquals(0, lastResult().getInt("state"));

        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.77"), 0);
        await("second verify", () -> results.size() == 2);
        assertEquals(15, lastResult().getInt("state"));

        // the order query reports what the first verify recorded
        final Object[] answer = {null};
        final boolean[] answered = {false};
        IapHelper.reportOrderResult("GPA.77", "gem_pack", new JSONObject(), data -> {
            answer[0] = data;
            answered[0] = true;
        }, 0);
        await("order query", () -> answered[0]);
        assertNotNull("finish", answer[0]);
    }

    private JSONObject pendingPurchase(String orderId) throws Exception {
        SkuRegistry.instance.skuInfos.clear();
        SkuRegistry.instance.setSkuDetails("gem_pack", new SkuDetails("{\"productId\":\"gem_pack\",\"type\":\"subs\","
                + "\"title\":\"Gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
        SkuRegistry.instance.updatePurchases(Collections.singletonList(new Purchase("{\"orderId\":\"" + orderId
                + "\",\"purchaseToken\":\"tok-" + orderId + "\",\"productIds\":[\"gem_pack\"],\"purchaseState\":0,"
                + "\"acknowledged\":true}", "sig")));
        return new JSONObject().put("sku", "gem_pack").put("server_id", 3).put("order_id", "game-order-" + orderId)
                .put("cny_cent", 700).put("usd_price", 99).put("notify_url", "n").put("extra", "x");
    }
}
