// Stand-in for the Unity engine at run time (the start command; `mvn test` does not run it as a test).
// Robolectric, the Android host, creates the Application and launches the launcher activity from the manifest;
// the QC SDK's server stand-in starts and the setting qc.server points the app at it. Then this plays the game's
// calls from a script file (-Dunity.script), a line each:
//   call <method> <argument>     calls that public method of the launcher activity by name, as Unity does
//   tap <view-id-name or text>   clicks that view on the screen (or dialog) in front; by text, the nearest
//                                clickable view that holds a view with that visible text
//   type <view-id-name> <text>   types the text into that view; {code} types the code the server last sent
//   back                         presses the system back key on the screen (or dialog) in front
//   pick <google|facebook|twitter|amazon> <id> <name>   the account the user picks in that provider's sign-in
//   screen                       prints the activity in front and its visible texts
// After each line it runs the main looper until the app is idle. It prints each return value, each
// UnitySendMessage (UnityPlayer prints those), each activity that starts or finishes, and each toast or dialog
// text. As the host, it pauses the screen below a new one, resumes it when the one in front finishes, and
// ends a finished one; an app screen started for a result hands its result to the screen that started it.
// An outside app's screen started for a result (a provider's sign-in) answers the activity in front:
// cancelled, unless a pick line named that provider. The system's permission dialog is left unanswered.
// Once the game's own screen has finished (back on it, or its exit), the app is closed and the run ends.
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.privirix.server.QCServerStub;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UnityStandIn {
    // the sign-in screens of the provider stand-ins, by the action of the Intent that starts them
    private static final Map<String, String> SIGN_IN_SCREENS = Map.of(GoogleSignInClient.ACTION_SIGN_IN, "google",
            LoginManager.ACTION_LOGIN, "facebook", TwitterAuthClient.ACTION_AUTHORIZE, "twitter");
    private static QCServerStub server;
    private final Set<String> picked = new HashSet<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();
    // the app's own screens started for a result, and the screen that started each
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Deque<Activity> screens = new ArrayDeque<>();
    private Activity game;
    private int toasts;
    private Dialog lastDialog;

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

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        game = start(launch);
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (game.isFinishing() || game.isDestroyed()) {
                System.out.println("the game's screen has finished, so the app is closed: the rest is not played");
                return;
            }
            System.out.println("> " + line);
            String[] words = line.split(" ", 3);
            switch (words[0]) {
                case "call":
                    call(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "tap":
                    find(line.substring(4).trim()).performClick();
                    break;
                case "type":
                    String text = words.length > 2 ? words[2] : "";
                    ((TextView) find(words[1])).setText(text.replace("{code}", String.valueOf(server.lastCode())));
                    break;
                case "back":
                    Window.Callback focused = showingDialog();
                    if (focused == null) {
                        focused = front();
                    }
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        focused.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                case "pick":
                    pick(line.split(" ", 4));
                    break;
                case "screen":
                    System.out.println("screen " + front().getClass().getName());
                    printTexts(front().getWindow().getDecorView());
                    Dialog shown = showingDialog();
                    if (shown != null) {
                        printTexts(shown.getWindow().getDecorView());
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown script line: " + line);
            }
            settle();
        }
    }

    private void call(String name, String argument) throws Exception {
        for (Method m : game.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                Object result = m.invoke(game, argument);
                if (m.getReturnType() != void.class) {
                    System.out.println("return " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(name + "(String)");
    }

    private void pick(String[] words) {
        String id = words[2];
        String name = words.length > 3 ? words[3] : id;
        String token = "token-" + id;
        switch (words[1]) {
            case "google":
                GoogleSignIn.setPickedAccount(id, name, token);
                break;
            case "facebook":
                LoginManager.setPickedAccount(id, name, token);
                break;
            case "twitter":
                TwitterAuthClient.setPickedAccount(id, name, token);
                break;
            case "amazon":
                AuthorizationManager.setPickedAccount(id, name, token);
                break;
            default:
                throw new IllegalArgumentException("no sign-in for " + words[1]);
        }
        picked.add(words[1]);
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("activity " + cls.getName());
        Activity caller = !screens.isEmpty() && startedForResult(intent) ? front() : null;
        if (!screens.isEmpty() && paused.add(front())) {
            controllers.get(front()).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        if (caller != null) {
            callers.put(controller.get(), caller);
        }
        screens.push(controller.get());
        return controller.get();
    }

    // whether the activity in front started the intent for a result (Robolectric records a plain start as -1)
    private boolean startedForResult(Intent intent) {
        ShadowActivity.IntentForResult forResult = shadowOf(front()).peekNextStartedActivityForResult();
        return forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(intent);
    }

    private Activity front() {
        for (Activity activity : screens) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return game;
    }

    // the dialog showing on the screen in front; a dialog of a screen below stays under that screen, as on Android
    private Dialog showingDialog() {
        Dialog dialog = latestShowingDialog();
        Activity owner = dialog == null ? null : activityOf(dialog.getContext());
        return owner == null || owner == front() ? dialog : null;
    }

    private static Dialog latestShowingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    // by id name, else the nearest clickable view that holds the text
    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = null;
        Dialog dialog = showingDialog();
        for (View root : new View[]{dialog == null ? null : dialog.getWindow().getDecorView(),
                front().getWindow().getDecorView()}) {
            if (root != null && view == null) {
                view = id != 0 ? root.findViewById(id) : withText(root, idName, true);
                view = view != null || id != 0 ? view : withText(root, idName, false);
            }
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + front().getClass().getName());
        }
        return view;
    }

    // a view that shows the text (first one that is clickable itself, if asked)
    private View withText(View view, String text, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (view.isClickable() || !clickable)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // Runs the main looper, with the clock, until nothing new happens for a while; network calls run on real threads.
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 15; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (report()) {
                quiet = 0;
            }
        }
    }

    private boolean report() throws ClassNotFoundException {
        boolean happened = false;
        for (Iterator<Activity> it = screens.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                System.out.println("finish " + activity.getClass().getName());
                it.remove();
                ActivityController<? extends Activity> controller = controllers.remove(activity);
                if (!activity.isDestroyed()) {
                    (paused.remove(activity) ? controller : controller.pause()).stop().destroy();
                }
                Activity caller = callers.remove(activity);
                if (caller != null) {
                    shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                happened = true;
            }
        }
        if (paused.remove(front())) {
            controllers.get(front()).resume();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next);
            happened = true;
        } else if (next != null) {
            System.out.println("intent " + next);
            ShadowActivity starter = shadowOf(front());
            if (startedForResult(next) && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                starter.getNextStartedActivityForResult();
                boolean ok = picked.contains(SIGN_IN_SCREENS.get(next.getAction()));
                System.out.println("result " + (ok ? "RESULT_OK" : "RESULT_CANCELED"));
                starter.receiveResult(next, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
            }
            happened = true;
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            happened = true;
        }
        Dialog dialog = latestShowingDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
            happened = true;
        }
        return happened;
    }
}
