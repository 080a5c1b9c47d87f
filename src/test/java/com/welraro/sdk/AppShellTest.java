package com.welraro.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.http.sdk.PlugToken;
import com.privirix.server.QCServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// AuthTasks' failure paths: the game server refuses a login that it did not issue, or cannot be reached.
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private static PlugToken token;
    // FkSdk is a singleton, so one listener serves every test
    private static final PlugSdkListener LISTENER = new PlugSdkListener() {
        public void onPermission(String value) { }
        public void onPermissionEnd(String value) { }
        public void onResult(int responseCode, String originJSON) { }
        public void onSwitchAccount() { }
        public void onSwitchAccount(String value) { }
        public void onLoginResult(String value) { }
        public void onAuthResult(PlugToken value) { token = value; }
        public void onCallUnity(String func, String data) { }
        public void onLogout() { }
    };
    private QCServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new QCServerStub(System.out);
        server.start(0);
        System.setProperty("qc.server", server.url());
        token = null;
        FkSdk.getInstance().setSDKListener(LISTENER);
    }

    @After
    public void tearDown() {
        System.clearProperty("qc.server");
        server.stop();
    }

    private void awaitToken() throws InterruptedException {
        for (int i = 0; i < 500 && token == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no auth result", token);
    }

    @Test
    public void refusedOrUnreachableTokenServerGivesAnUnsuccessfulToken() throws Exception {
        FkSdk.getInstance().onLoginResult("{\"token\":\"not-issued\",\"userId\":\"1\"}");
        awaitToken();
        assertFalse(token.isSuc());
        token = null;
        server.stop();
        FkSdk.getInstance().onLoginResult("{\"token\":\"not-issued\",\"userId\":\"1\"}");
        awaitToken();
        assertFalse(token.isSuc());
    }
}
