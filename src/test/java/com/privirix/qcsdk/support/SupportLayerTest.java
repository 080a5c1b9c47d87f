package com.privirix.qcsdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.NetSec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The QC SDK's account and purchase jobs through its own client code (HttpReporter, NetSec, the callbacks, the
 * encrypted prefs), against a loopback server that answers each path from a script, reached through -Dqc.server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportLayerTest {

    /** One request as the server saw it: path, Authorization header and the decrypted k=v body. */
    static final class Request {
        final String path;
        final String auth;
        final Map<String, String> params;

        Request(String path, String auth, Map<String, String> params) {
            this.path = path;
            this.auth = auth;
            this.params = params;
        }
    }

    private HttpServer server;
    private final Map<String, Queue<String>> replies = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<JSONObject> results = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("qc.server", "http://127.0.0.1:" + server.getAddress().getPort());
        ActivityUtil.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.instance.loginInfo = new AccountInfo();
        SdkConfig.hideMsgBox = true; // no message boxes: the game hears about each error through its callback
        CallbackRegistry.callback = RecordingCallback.into(events, results);
    }

    @After
    public void tearDown() {
        System.clearProperty("qc.server");
        server.stop(0);
        CallbackRegistry.callback = null;
        SdkConfig.hideMsgBox = false;
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        try {
            if (body.startsWith("i=")) {
                String plain = NetSec.decryptNetAES256CBC(URLDecoder.decode(body.substring(2), "UTF-8"),
                        NetSec.secretKey, NetSec.initVector);
                for (String pair : plain.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            String query = exchange.getRequestURI().getQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            requests.add(new Request(path, exchange.getRequestHeaders().getFirst("Authorization"), params));
            Queue<String> queue = replies.get(path);
            String plainReply = queue == null || queue.isEmpty() ? "{\"status\":true,\"data\":{}}"
                    : queue.size() > 1 ? queue.poll() : queue.peek();
            String reply = plainReply.startsWith("RAW:") ? plainReply.substring(4)
                    : NetSec.encryptNetAES256CBC(plainReply, NetSec.secretKey, NetSec.initVector);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    /** The replies that a path gives, in order; the last one repeats. */
    private void script(String path, String... plainReplies) {
        Queue<String> queue = new ArrayDeque<>();
        Collections.addAll(queue, plainReplies);
        replies.put(path, queue);
    }

    private List<Request> requestsTo(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what + "; events " + events, done.getAsBoolean());
    }

    private int count(String event) {
        return Collections.frequency(events, event);
    }

    private JSONObject lastResult() {
        return results.get(results.size() - 1);
    }

    private void scriptGuestAccount(long expiresAt) {
        script("/guest", "{\"status\":true,\"data\":{\"account\":\"guest7\",\"password\":\"pw7\"}}");
        script("/login", "{\"status\":true,\"data\":{\"access_token\":\"AT-1\",\"expires_in\":" + expiresAt
                + ",\"user_info\":{\"type\":\"guest\",\"login_type\":\"guest\"}}}");
        script("/game-token", "{\"status\":true,\"data\":{\"token\":\"GT-1\",\"login_type\":\"guest\",\"is_new\":true}}");
        script("/user/info", "{\"status\":true,\"data\":{\"type\":\"guest\",\"login_type\":\"guest\",\"user_id\":\"u-7\"}}");
    }

    @Test
    public void guestLoginIsCachedAndTheNextStartLogsInSilentlyWithTheCachedToken() throws Exception {
        scriptGuestAccount(System.currentTimeMillis() / 1000 + 3600);
        AccountLoginManager.instance.guestLogin(activity, false, true);
        await("login", () -> count("onLoginSuccess") == 1);

        // the request went out encrypted and carried the guest account that /guest gave
        Request login = requestsTo("/login").get(0);
        assertEquals("guest7", login.params.get("account"));
        assertEquals("pw7", login.params.get("password"));
        assertEquals("Bearer AT-1", requestsTo("/game-token").get(0).auth);
        JSONObject loginJson = lastResult();
        assertEquals("GT-1", loginJson.getString("token"));
        assertEquals("u-7", loginJson.getString("userId"));
        assertEquals("Guest", loginJson.getString("login_type"));

        // the cache holds the token and the guest account, encrypted at rest
        assertEquals("AT-1", IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "access_token"));
        assertEquals("guest", IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct_type"));
        String stored = activity.getSharedPreferences("com.privirix.qcabroadsdk.LoginCache", Context.MODE_PRIVATE)
                .getString(CryptoUtil.md5Hex("guest_acct"), null);
        assertNotNull(stored);
        assertNotEquals("guest7", stored);

        // next start: no screen, no password, the cached token fetches the game token again
        AccountManager.instance.loginInfo = new AccountInfo();
        AccountManager.instance.loginByType(activity, AccountInfo.AccountType.None, true);
        await("silent login", () -> count("onLoginSuccess") == 2);
        assertEquals(1, requestsTo("/login").size());
        assertEquals(2, requestsTo("/game-token").size());
        assertEquals("Bearer AT-1", requestsTo("/game-token").get(1).auth);
        assertEquals(AccountInfo.AccountType.Guest, AccountManager.instance.getLoginType());

        // a later guest login reuses the cached guest account instead of making a new one
        AccountLoginManager.instance.guestLogin(activity, false, true);
        await("second guest login", () -> count("onLoginSuccess") == 3);
        assertEquals(1, requestsTo("/guest").size());
    }

    @Test
    public void expiredCachedTokenIsRefreshedFirst() throws Exception {
        scriptGuestAccount(System.currentTimeMillis() / 1000 - 10);
        script("/refresh", "{\"status\":true,\"data\":{\"access_token\":\"AT-2\",\"expires_in\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}}");
        AccountLoginManager.instance.guestLogin(activity, false, true);
        await("login", () -> count("onLoginSuccess") == 1);

        AccountManager.instance.loginInfo = new AccountInfo();
        AccountManager.instance.loginByType(activity, AccountInfo.AccountType.None, true);
        await("silent login", () -> count("onLoginSuccess") == 2);
        assertEquals("Bearer AT-1", requestsTo("/refresh").get(0).auth);
        assertEquals("Bearer AT-2", requestsTo("/game-token").get(1).auth);
        assertEquals("AT-2", IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "access_token"));
    }

    @Test
    public void refusedLoginAndUndecryptableReplyEndInLoginFail() throws Exception {
        AccountInfo info = new AccountInfo();
        info.loginType = info.previousLoginType = AccountInfo.AccountType.Normal;
        info.account = "someone";
        info.password = "wrong";
        script("/login", "{\"status\":false,\"code\":400,\"message\":\"wrong password\"}");
        AccountLoginManager.instance.login(activity, info, false, true);
        await("refused login", () -> count("onLoginFail") == 1);
        assertEquals("wrong", requestsTo("/login").get(0).params.get("password"));

        // a reply that is not the SDK's encrypted Base64 is an error, not a login
        script("/login", "RAW:not encrypted!");
        AccountLoginManager.instance.login(activity, info, false, true);
        await("undecryptable reply", () -> count("onLoginFail") == 2);
        assertEquals(0, count("onLoginSuccess"));
        assertNull(IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "access_token"));
    }

    @Test
    public void successfulRegisterLogsTheNewAccountIn() throws Exception {
        script("/register", "{\"status\":true,\"data\":{}}");
        script("/login", "{\"status\":true,\"data\":{\"access_token\":\"AT-R\",\"expires_in\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"user_info\":{\"type\":\"account\",\"login_type\":\"account\"}}}");
        script("/game-token", "{\"status\":true,\"data\":{\"token\":\"GT-R\",\"login_type\":\"account\"}}");
        script("/user/info", "{\"status\":true,\"data\":{\"type\":\"account\",\"login_type\":\"account\",\"user_id\":\"u-r\"}}");
        AccountInfo info = new AccountInfo();
        info.account = "new@example.org";
        info.password = "secret1";
        AccountManager.instance.register(activity, 0, "123456", null, null, null, null, null, null, null, null, info);
        await("login after register", () -> count("onLoginSuccess") == 1);
        Request register = requestsTo("/register").get(0);
        assertEquals("new@example.org", register.params.get("account"));
        assertEquals("123456", register.params.get("code"));
        assertEquals("secret1", requestsTo("/login").get(0).params.get("password"));
        assertEquals("GT-R", lastResult().getString("token"));
        assertEquals("new@example.org", IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.LoginCache", "last_acct"));
    }

    @Test
    public void socialLoginSendsTheProvidersIdTokenAndName() throws Exception {
        script("/socialite", "{\"status\":false,\"message\":\"stop here\"}");
        AccountInfo info = new AccountInfo();
        info.loginType = info.previousLoginType = AccountInfo.AccountType.Twitter;
        info.oauthId = "tw-42";
        info.password = "tw-token";
        info.account = "tweety";
        AccountManager.instance.socialLogin(info, true);
        await("socialite", () -> count("onLoginFail") == 1);
        Request r = requestsTo("/socialite").get(0);
        assertEquals("tw-42", r.params.get("oauth_id"));
        assertEquals("tw-token", r.params.get("oauth_token"));
        assertEquals("tweety", r.params.get("name"));
        assertEquals("twitter", r.params.get("channel"));
    }

    // ---- purchases: pay check, then verify; finish -> delivered, retry, pending -> order query, errors ----

    private static final String SKU = "gem_pack";

    private JSONObject pendingPurchase(String orderId) throws Exception {
        SkuRegistry.instance.skuInfos.clear();
        SkuRegistry.instance.setSkuDetails(SKU, new SkuDetails("{\"productId\":\"" + SKU
                + "\",\"type\":\"subs\",\"title\":\"Gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
        SkuRegistry.instance.updatePurchases(Collections.singletonList(new Purchase("{\"orderId\":\"" + orderId
                + "\",\"purchaseToken\":\"tok-" + orderId + "\",\"productIds\":[\"" + SKU
                + "\"],\"purchaseState\":0,\"acknowledged\":true}", "sig")));
        AccountManager.instance.loginInfo.accessToken = "AT-9";
        return new JSONObject().put("sku", SKU).put("server_id", 3).put("order_id", "game-order-1")
                .put("cny_cent", 700).put("usd_price", 99).put("notify_url", "n").put("extra", "x");
    }

    @Test
    public void payCheckLetsThePurchaseGoOnOnlyWhenTheServerSaysSo() throws Exception {
        SkuDetails details = new SkuDetails("{\"productId\":\"" + SKU
                + "\",\"type\":\"inapp\",\"title\":\"Gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}");
        AccountManager.instance.loginInfo.accessToken = "AT-9";
        final boolean[] launched = {false};
        script("/pay/check", "{\"status\":true,\"data\":{}}");
        IapHelper.checkGoogleUserPay(activity, details, () -> launched[0] = true);
        await("pay check", () -> launched[0]);
        Request check = requestsTo("/pay/check").get(0);
        assertEquals("99", check.params.get("price"));
        assertEquals("USD", check.params.get("currency"));
        assertEquals("Bearer AT-9", check.auth);

        launched[0] = false;
        script("/pay/check", "{\"status\":false,\"code\":200,\"data\":{\"status\":2}}");
        IapHelper.checkGoogleUserPay(activity, details, () -> launched[0] = true);
        await("monthly limit", () -> results.size() == 1);
        assertEquals(12, lastResult().getInt("state"));
        assertFalse(launched[0]);
    }

    @Test
    public void cancelledBillingFlowAfterThePayCheckReachesTheGameAsCancelled() throws Exception {
        AccountManager.instance.loginInfo.loginType = AccountInfo.AccountType.Normal;
        AccountManager.instance.loginInfo.accessToken = "AT-9";
        script("/pay/check", "{\"status\":true,\"data\":{}}");
        IapHelper.purchaseGoogle(activity, "gem_small", "inapp");
        await("cancelled flow", () -> results.size() == 1);
        assertEquals(3, lastResult().getInt("state"));
        assertEquals(1, requestsTo("/pay/check").size());
        assertTrue(requestsTo("/pay/verify").isEmpty());
    }

    @Test
    public void verifiedPurchaseIsDeliveredAfterRetryOrPendingOrderQuery() throws Exception {
        script("/pay/verify", "{\"status\":true,\"data\":{\"status\":\"finish\"}}");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.1"), 0);
        await("finish", () -> results.size() == 1);
        assertEquals(0, lastResult().getInt("state"));
        assertEquals(SKU, lastResult().getString("sku"));
        Request verify = requestsTo("/pay/verify").get(0);
        assertEquals("GPA.1", verify.params.get("out_trade_no"));
        assertEquals("700", verify.params.get("cny_price"));
        assertEquals("google", verify.params.get("channel"));

        script("/pay/verify", "{\"status\":true,\"data\":{\"status\":\"retry\"}}",
                "{\"status\":true,\"data\":{\"status\":\"finish\"}}");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.2"), 0);
        await("retry then finish", () -> results.size() == 2);
        assertEquals(0, lastResult().getInt("state"));
        assertEquals(3, requestsTo("/pay/verify").size());

        script("/pay/verify", "{\"status\":true,\"data\":{\"status\":\"pending\"}}");
        script("/pay/query", "{\"status\":true,\"data\":{\"status\":\"finish\"}}");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.3"), 0);
        await("pending then order query", () -> results.size() == 3);
        assertEquals(0, lastResult().getInt("state"));
        assertEquals("GPA.3", requestsTo("/pay/query").get(0).params.get("out_trade_no"));
    }

    @Test
    public void refusedOrFailedVerifyIsReportedAndNothingIsDelivered() throws Exception {
        script("/pay/verify", "{\"status\":true,\"data\":{\"status\":\"invalid\"},\"message\":\"bad order\"}");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.4"), 0);
        await("invalid", () -> results.size() == 1);
        assertEquals(15, lastResult().getInt("state"));

        script("/pay/verify", "{\"status\":true,\"data\":{\"status\":\"pending\"}}");
        script("/pay/query", "{\"status\":true,\"data\":{\"status\":\"hang\"},\"message\":\"on hold\"}");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.5"), 0);
        await("hang", () -> results.size() == 2);
        assertEquals(15, lastResult().getInt("state"));

        script("/pay/verify", "RAW:garbage");
        IapHelper.verifyGooglePurchase(pendingPurchase("GPA.6"), 0);
        await("undecryptable verify reply", () -> results.size() == 3);
        assertEquals(17, lastResult().getInt("state"));
        for (JSONObject result : results) {
            assertNotEquals(0, result.getInt("state"));
        }
    }
}
