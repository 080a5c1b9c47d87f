package com.welraro.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privirix.server.QCServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// AuthTasks' failure paths: the game server refuses a login that it did not issue, or cannot be reached.
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private final TokenListener game = new TokenListener();
    private QCServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new QCServerStub(System.out);
        server.start(0);
        System.setProperty("qc.server", server.url());
        FkSdk.getInstance().setSDKListener(game);
    }

    @After
    public void tearDown() {
        System.clearProperty("qc.server");
        server.stop();
    }

    private void awaitToken() throws InterruptedException {
        for (int i = 0; i < 500 && game.token == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no auth result", game.token);
    }

    @Test
    public void refusedOrUnreachableTokenServerGivesAnUnsuccessfulToken() throws Exception {
        FkSdk.getInstance().onLoginResult("{\"token\":\"not-issued\",\"userId\":\"1\"}");
        awaitToken();
        assertFalse(game.token.isSuc());
        game.token = null;
        server.stop();
        FkSdk.getInstance().onLoginResult("{\"token\":\"not-issued\",\"userId\":\"1\"}");
        awaitToken();
        assertFalse(game.token.isSuc());
    }
}
