package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.permissions.activity.PermissionsPlug;
import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.activity.BindAccountActivity;
import com.privirix.qcsdk.abroad.activity.BindActivity;
import com.privirix.qcsdk.abroad.activity.BindOhtersActivity;
import com.privirix.qcsdk.abroad.activity.ChangePwdActivity;
import com.privirix.qcsdk.abroad.activity.Login2Activity;
import com.privirix.qcsdk.abroad.activity.LoginPwdActivity;
import com.privirix.qcsdk.abroad.activity.PhoneActivity;
import com.privirix.qcsdk.abroad.activity.RealNameActivity;
import com.privirix.qcsdk.abroad.activity.RegisterActivity;
import com.privirix.qcsdk.abroad.activity.UnBindPhoneActivity;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.RecordingCallback;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.server.QCServerStub;
import com.unity3d.player.UnityPlayer;
import com.welraro.webview.MyWebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Each Unity-facing job, called on UnityAndroidSever as Unity calls it, checked by what reaches Unity or the screen.
@RunWith(RobolectricTestRunner.class)
public class UnityJobsTest {
    private static final String PAY = "{\"productId\":\"gem1\",\"orderID\":\"o-%s\",\"roleId\":\"r1\",\"roleName\":\"rn\","
            + "\"serverId\":\"3\",\"productName\":\"Gems\",\"productDesc\":\"d\",\"price\":\"0.99\",\"buyNum\":1,"
            + "\"coinNum\":10,\"serverName\":\"s3\",\"roleLevel\":5,\"payNotifyUrl\":\"\",\"RechargeType\":1}";
    private static QCServerStub server;
    private UnityAndroidSever game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new QCServerStub(System.out);
        server.start(0);
        System.setProperty("qc.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("qc.server");
    }

    @Before
    public void startGame() throws Exception {
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
        game = Robolectric.buildActivity(UnityAndroidSever.class).setup().get();
        settle();
        Dialog welcome = ShadowDialog.getLatestDialog();
        welcome.findViewById(R.id.btn_welcome_ok).performClick();
        settle();
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the permission request at start
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private String await(String func) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (UnityPlayer.messages) {
                for (String m : UnityPlayer.messages) {
                    if (m.contains("\"func\":\"" + func + "\"")) {
                        return m;
                    }
                }
            }
            settle();
        }
        throw new AssertionError("Unity got no " + func + " in " + UnityPlayer.messages);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private Login2Activity chooser() throws InterruptedException {
        game.login("");
        settle();
        return (Login2Activity) next(game, Login2Activity.class);
    }

    // taps "get code" and returns the code the server sent (what the user reads from the mail or SMS)
    private String getCode(Activity screen) throws InterruptedException {
        String before = server.lastCode();
        screen.findViewById(R.id.btn_CAPTCHA_via_email0).performClick();
        for (int i = 0; i < 50 && Objects.equals(before, server.lastCode()); i++) {
            settle();
        }
        return server.lastCode();
    }

    private void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    // fills the register screen with the e-mail, the sent code and a password, ticks the terms and submits
    private void register(Activity register, String email) throws InterruptedException {
        type(register, R.id.input_account2, email);
        type(register, R.id.input_security_code2, getCode(register));
        type(register, R.id.input_password2, "secret123");
        type(register, R.id.input_password_verify2, "secret123");
        register.findViewById(R.id.check_box_protocol).performClick();
        register.findViewById(R.id.btn_submit).performClick();
    }

    // a new e-mail account, registered from the chooser (it logs in); Unity's messages are cleared after
    private void loginAsNewAccount(String email) throws InterruptedException {
        Login2Activity chooser = chooser();
        chooser.onClickPwdLogin(null);
        LoginPwdActivity accountLogin = (LoginPwdActivity) next(chooser, LoginPwdActivity.class);
        accountLogin.onClickToRegisterBtn(null);
        register(next(accountLogin, RegisterActivity.class), email);
        String login = await("login");
        assertTrue(login, login.contains("\\\"sdkUsername\\\":\\\"" + email + "\\\""));
        UnityPlayer.messages.clear();
    }

    // waits for the dialog in front to show the text, then closes it
    private void awaitDialog(String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.content_text);
            if (content != null && text.contentEquals(content.getText())) {
                dialog.findViewById(R.id.btn_confirm).performClick();
                settle();
                return;
            }
            settle();
        }
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        throw new AssertionError("no dialog '" + text + "', last: " + (shown == null ? null : shown.getText()));
    }

    // the account centre (switchLogin), as the game opens it
    private BindActivity centre() throws InterruptedException {
        game.switchLogin("");
        settle();
        return (BindActivity) next(game, BindActivity.class);
    }

    private String bindStatus(int id) throws InterruptedException {
        return ((TextView) centre().findViewById(id)).getText().toString();
    }

    // the guest's user id
    private String loginAsGuest() throws InterruptedException {
        Login2Activity chooser = chooser();
        chooser.onClickGuestLogin(null);
        String login = await("login");
        assertTrue(login, login.contains("\\\"isSuc\\\":true"));
        assertTrue(login, login.contains("sdkUsername"));
        UnityPlayer.messages.clear();
        return login.replaceAll(".*sdkUserID\\\\\":\\\\\"(\\d+).*", "$1");
    }

    @Test
    public void login() throws Exception {
        loginAsGuest();
    }

    @Test
    public void registerWithTheTermsBoxTickedByOneTap() throws Exception {
        loginAsNewAccount("new@example.com");
    }

    @Test
    public void phoneLoginRefusesAWrongCodeAndTakesTheSentOne() throws Exception {
        Login2Activity chooser = chooser();
        chooser.onClickPhoneLogin(null);
        Activity phone = next(chooser, PhoneActivity.class);
        type(phone, R.id.input_account2, "5551234");
        String code = getCode(phone);
        type(phone, R.id.input_security_code2, code.equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.btn_submit).performClick();
        awaitDialog("wrong verification code");
        assertTrue(UnityPlayer.messages.toString(), UnityPlayer.messages.stream().noneMatch(m -> m.contains("\"func\":\"login\"")));
        type(phone, R.id.input_security_code2, code);
        phone.findViewById(R.id.btn_submit).performClick();
        String login = await("login");
        assertTrue(login, login.contains("+44-5551234"));
    }

    @Test
    public void googleSignInFromTheChooserIsCancelledWithoutAnAccountAndLogsInWithOne() throws Exception {
        Login2Activity chooser = chooser();
        chooser.onClickGoogleSignIn(null);
        settle();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        settle();
        assertEquals(View.GONE, chooser.findViewById(R.id.progress_rLayout).getVisibility());
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast());
        GoogleSignIn.setPickedAccount("g-1001", "Gina", "token-g-1001");
        try {
            chooser.onClickGoogleSignIn(null);
            settle();
            shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
            String login = await("login");
            assertTrue(login, login.contains("\\\"sdkUsername\\\":\\\"Gina\\\""));
        } finally {
            GoogleSignIn.setPickedAccount(null, null, null);
            game.logout("");
            await("logout");
        }
    }

    @Test
    public void facebookBindsToTheGuest() throws Exception {
        loginAsGuest();
        BindActivity centre = centre();
        centre.onClickBindFacebookBtn(null);
        BindOhtersActivity bind = (BindOhtersActivity) next(centre, BindOhtersActivity.class);
        LoginManager.setPickedAccount("fb-88", "Gus Book", "token-fb-88");
        try {
            bind.onClickBindOhters(null);
            settle();
            shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
            awaitDialog("Bound");
        } finally {
            LoginManager.setPickedAccount(null, null, null);
        }
        assertEquals("Bound", bindStatus(R.id.text_fb_bind_status));
        assertTrue(UnityPlayer.messages.toString(), UnityPlayer.messages.stream().noneMatch(m -> m.contains("\"func\":\"login\"")));
    }

    @Test
    public void guestBindsARegisteredEmailAndSignsInWithItAsTheGuest() throws Exception {
        String guest = loginAsGuest();
        BindActivity centre = centre();
        centre.onClickBindQCEmailBtn(null);
        register(next(centre, RegisterActivity.class), "gus@example.org");
        awaitDialog("Email bound");
        game.logout("");
        await("logout");
        Login2Activity chooser = chooser();
        chooser.onClickPwdLogin(null);
        LoginPwdActivity accountLogin = (LoginPwdActivity) next(chooser, LoginPwdActivity.class);
        type(accountLogin, R.id.input_account, "gus@example.org");
        type(accountLogin, R.id.input_secure, "secret123");
        accountLogin.onClickNormalLogin(null);
        String login = await("login");
        assertTrue(login, login.contains("\\\"sdkUserID\\\":\\\"" + guest + "\\\""));
    }

    @Test
    public void bindToAnExistingAccountRefusesAWrongPasswordAndKeepsTheSession() throws Exception {
        loginAsNewAccount("old@example.org");
        game.logout("");
        await("logout");
        loginAsGuest();
        BindActivity centre = centre();
        centre.onClickBindQCEmailBtn(null);
        RegisterActivity register = (RegisterActivity) next(centre, RegisterActivity.class);
        register.onClickHaveAccount(null);
        Activity bind = next(register, BindAccountActivity.class);
        type(bind, R.id.input_account1, "old@example.org");
        type(bind, R.id.input_secure1, "wrong-password");
        bind.findViewById(R.id.btn_exist_go).performClick();
        awaitDialog("wrong account or password");
        List<String> events = new ArrayList<>();
        QCSDKCallback listener = RecordingCallback.into(events, new ArrayList<>());
        CallbackRegistry.callbacks.add(listener);
        try {
            type(bind, R.id.input_secure1, "secret123");
            bind.findViewById(R.id.btn_exist_go).performClick();
            awaitDialog("Bound");
            assertEquals("Bound", bindStatus(R.id.text_privirix_bind_status));
            assertTrue(events.toString(), events.contains("onBindAccountSuccess"));
        } finally {
            CallbackRegistry.callbacks.removeIf(callback -> callback == listener);
        }
        game.pay(String.format(PAY, "bound"));
        String pay = await("pay");
        assertTrue(pay, pay.contains("\\\"state\\\":3"));
    }

    @Test
    public void phoneUnbindLeavesThePhoneRowNotBound() throws Exception {
        loginAsNewAccount("phone@example.org");
        BindActivity centre = centre();
        centre.onClickBindPhoneBtn(null);
        Activity phone = next(centre, PhoneActivity.class);
        type(phone, R.id.input_account2, "5559876");
        type(phone, R.id.input_security_code2, getCode(phone));
        phone.findViewById(R.id.btn_submit).performClick();
        awaitDialog("Bound");
        centre = centre();
        assertEquals("Bound", ((TextView) centre.findViewById(R.id.text_phone_bind_status)).getText().toString());
        centre.onClickBindPhoneBtn(null);
        BindOhtersActivity row = (BindOhtersActivity) next(centre, BindOhtersActivity.class);
        assertEquals("Phone bound+44-5559876", ((TextView) row.findViewById(R.id.qc_tv_bind_status)).getText().toString());
        row.onClickToUnBindBtn(null);
        UnBindPhoneActivity unbind = (UnBindPhoneActivity) next(row, UnBindPhoneActivity.class);
        type(unbind, R.id.input_security_code2, getCode(unbind));
        unbind.onClickUnPhoneLogin(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        awaitDialog("Unbound");
        assertEquals("Not bound", bindStatus(R.id.text_phone_bind_status));
    }

    @Test
    public void changePasswordRefusesAConfirmationThatDiffers() throws Exception {
        Login2Activity chooser = chooser();
        chooser.onClickPwdLogin(null);
        LoginPwdActivity accountLogin = (LoginPwdActivity) next(chooser, LoginPwdActivity.class);
        accountLogin.onClickForgetPassword(null);
        ChangePwdActivity change = (ChangePwdActivity) next(accountLogin, ChangePwdActivity.class);
        type(change, R.id.input_account3, "someone@example.org");
        type(change, R.id.input_security_code3, "123456");
        type(change, R.id.input_password, "secret123");
        type(change, R.id.input_password_verify, "secret321");
        change.onClickPWDSubmitButton(change.findViewById(R.id.input_password));
        settle();
        assertEquals(View.GONE, change.findViewById(R.id.progress_rLayout).getVisibility());
        assertEquals(change.getString(R.string.qc_hint_input_password2), ShadowToast.getTextOfLatestToast());
    }

    // the register's next step prefills the real-name screen; the user's edits outlive leaving the app and coming back, and a rotation
    @Test
    public void realNameKeepsTheUsersEditsAcrossAResumeAndARotation() {
        Intent prefilled = new Intent(game, RealNameActivity.class).putExtra("name", "Ann Lee").putExtra("birthday", "1980-01-01");
        ActivityController<RealNameActivity> realName = Robolectric.buildActivity(RealNameActivity.class, prefilled).setup();
        type(realName.get(), R.id.input_name, "Bea Lee");
        realName.pause().stop().restart().start().resume();
        assertEquals("Bea Lee", ((TextView) realName.get().findViewById(R.id.input_name)).getText().toString());
        realName.get().birthdayText.setText("1990-02-03");
        realName.configurationChange(rotated());
        assertEquals("Bea Lee", ((TextView) realName.get().findViewById(R.id.input_name)).getText().toString());
        assertEquals("1990-02-03", ((TextView) realName.get().findViewById(R.id.text_select_birthday)).getText().toString());
    }

    @Test
    public void changePasswordKeepsWhatWasTypedAcrossARotation() {
        ActivityController<ChangePwdActivity> change = Robolectric.buildActivity(ChangePwdActivity.class).setup();
        type(change.get(), R.id.input_account3, "someone@example.org");
        change.configurationChange(rotated());
        assertEquals("someone@example.org", change.get().accountInput.getText().toString());
    }

    private Configuration rotated() {
        Configuration turned = new Configuration(game.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        return turned;
    }

    @Test
    public void accountDeletionOpensTheServersLinkAsItIs() throws Exception {
        loginAsGuest();
        SdkConfig.disableUrl = "https://example.org/delete?name=a%2Fb";
        BindActivity centre = centre();
        centre.findViewById(R.id.layout_zx).performClick();
        String link = shadowOf(centre).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith("https://example.org/delete?name=a%2Fb&language="));
    }

    @Test
    public void logout() throws Exception {
        loginAsGuest();
        game.logout("");
        await("logout");
    }

    @Test
    public void switchAccounts() throws Exception {
        loginAsGuest();
        game.switchAccounts("");
        await("logout");
        next(game, Login2Activity.class);
    }

    @Test
    public void switchLogin() throws Exception {
        loginAsGuest();
        centre();
    }

    @Test
    public void exit() throws Exception {
        game.exit("");
        settle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void payIsCancelledWhenTheStoreIsNotPaid() throws Exception {
        loginAsGuest();
        game.pay(String.format(PAY, "unpaid"));
        String pay = await("pay");
        assertTrue(pay, pay.contains("\\\"state\\\":3"));
    }

    @Test
    public void paidPurchaseIsVerifiedAndConsumed() throws Exception {
        loginAsGuest();
        BillingClient.setNextPurchasePaid(true);
        game.pay(String.format(PAY, "paid"));
        String pay = await("pay");
        assertTrue(pay, pay.contains("\\\"state\\\":9"));
    }

    @Test
    public void upload() throws Exception {
        game.upload("{\"type\":\"levelUp\",\"roleID\":\"r1\",\"roleName\":\"rn\",\"roleLevel\":\"5\",\"serverID\":3,"
                + "\"serverName\":\"s3\",\"eventData\":\"\",\"task_id\":1,\"task_name\":\"t\",\"vipLevel\":\"0\",\"AccID\":\"a\"}");
        settle();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyerStandIn")) {
            events.add(item.msg);
        }
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("logEvent levelUp") && e.contains("role_id=r1")));
    }

    @Test
    public void openweb() throws Exception {
        game.openweb("{\"url\":\"https://example.com/page\",\"type\":\"1\"}");
        MyWebView web = (MyWebView) next(game, MyWebView.class);
        assertEquals("https://example.com/page", shadowOf(shadowOf(web).getContentView() instanceof android.webkit.WebView
                ? (android.webkit.WebView) shadowOf(web).getContentView() : null).getLastLoadedUrl());
        game.openweb("{\"url\":\"https://example.com/b\",\"type\":\"2\"}");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/b"), view.getData());
    }

    @Test
    public void getUUID() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", game.GetUUID(""));
    }

    @Test
    public void getIsLiuHai() {
        assertEquals("false", game.GetIsLiuHai(""));
    }

    @Test
    public void gnQqQun() {
        game.GNqqQun("key1");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("k%3Dkey1"));
    }

    @Test
    public void copyTextToClipboard() {
        game.copyTextToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void permission() throws Exception {
        game.permission("");
        assertTrue(await("permission").contains("\"data\":\"false\""));
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UnityPlayer.messages.clear();
        game.permission("");
        assertTrue(await("permission").contains("\"data\":\"true\""));
    }

    @Test
    public void getpic() throws Exception {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        game.getpic("");
        Intent camera = shadowOf(game).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        shadowOf(game).receiveResult(camera, Activity.RESULT_OK, null);
        String pic = await("getpic");
        assertTrue(pic, pic.contains(output.toString().replace("/", "\\/")));
    }

    @Test
    public void getpicRefusedReachesUnityEmpty() throws Exception {
        game.getpic("");
        game.onRequestPermissionsResult(PermissionsPlug.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(await("getpic").contains("\"data\":\"\""));
    }

    @Test
    public void sdkDarkTwoKorCafeOpensTheCafe() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            game.Sdk_DarkTwo_KorCafe("");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("cafe home opened for " + UnityAndroidSever.class.getName()));
    }
}
