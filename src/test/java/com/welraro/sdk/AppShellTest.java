package com.welraro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.http.sdk.PlugToken;
import com.permissions.activity.PermissionsPlug;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppShellTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private PlugToken token;
    private FkSdk sdk;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // the game's token server: a token only for the login result that carries "qc-token"
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/interface/user/getToken", exchange -> {
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            received.add(exchange.getRequestURI().getPath() + " " + body);
            String reply = body.contains("qc-token")
                    ? "{\"state\":1,\"data\":{\"userID\":\"7\",\"sdkUserID\":\"u7\",\"username\":\"n\",\"sdkUserName\":\"sn\",\"token\":\"gt\",\"extension\":\"\"}}"
                    : "{\"state\":0,\"msg\":\"bad token\"}";
            exchange.sendResponseHeaders(200, reply.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.getBytes("UTF-8"));
            }
        });
        server.start();
        System.setProperty("qc.server", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = FkSdk.getInstance();
        sdk.init(activity);
        current = this;
        sdk.setSDKListener(LISTENER);
    }

    private static AppShellTest current;
    // what the game would be told; FkSdk is a singleton, so one listener serves every test
    private static final PlugSdkListener LISTENER = new PlugSdkListener() {
        public void onPermission(String value) { }
        public void onPermissionEnd(String value) { }
        public void onResult(int responseCode, String originJSON) { }
        public void onSwitchAccount() { }
        public void onSwitchAccount(String value) { }
        public void onLoginResult(String value) { }
        public void onAuthResult(PlugToken value) { current.token = value; }
        public void onCallUnity(String func, String data) { current.received.add(func + "=" + data); }
        public void onLogout() { }
    };

    @After
    public void tearDown() {
        System.clearProperty("qc.server");
        server.stop(0);
    }

    private void awaitToken() throws InterruptedException {
        for (int i = 0; i < 500 && token == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no auth result", token);
    }

    @Test
    public void loginResultIsTradedForTheGameToken() throws Exception {
        sdk.onLoginResult("{\"token\":\"qc-token\",\"userId\":\"u7\"}");
        awaitToken();
        assertTrue(token.isSuc());
        assertEquals("u7", token.getSdkUserID());
        assertEquals("gt", token.getToken());
        assertEquals("u7", sdk.getSDKUserID());
        assertTrue(received.get(0).contains("channelID=1261003001&gameID=100051"));
    }

    @Test
    public void refusedOrUnreachableTokenServerGivesAnUnsuccessfulToken() throws Exception {
        sdk.onLoginResult("{\"token\":\"other\"}");
        awaitToken();
        assertFalse(token.isSuc());
        token = null;
        server.stop(0);
        sdk.onLoginResult("{\"token\":\"qc-token\"}");
        awaitToken();
        assertFalse(token.isSuc());
    }

    @Test
    public void permissionStateAndCameraRefusalReachUnity() {
        PermissionsPlug plug = PermissionsPlug.getInstance();
        plug.PermissionsInit(activity);
        plug.callUnity();
        plug.request_CAMERA("");
        plug.onActivityPermissionsPlug(activity, PermissionsPlug.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        plug.callUnity();
        assertEquals(List.of("permission=false", "getpic=", "permission=true"), received);
    }
}
