// Stand-in for the Unity engine at run time (the start command; `mvn test` does not run it as a test).
// Robolectric, the Android host, creates the Application and launches the launcher activity from the manifest;
// the QC SDK's server stand-in starts and the setting qc.server points the app at it. Then this plays the game's
// calls from a script file (-Dunity.script), a line each:
//   call <method> <argument>     calls that public method of the launcher activity by name, as Unity does
//   tap <view-id-name>           clicks that view on the screen (or dialog) in front
//   type <view-id-name> <text>   types the text into that view
//   screen                       prints the activity in front and its visible texts
// After each line it runs the main looper until the app is idle. It prints each return value, each
// UnitySendMessage (UnityPlayer prints those), each activity that starts, and each toast or dialog text.
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privirix.server.QCServerStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class UnityStandIn {
    private static QCServerStub server;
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
            System.out.println("> " + line);
            String[] words = line.split(" ", 3);
            switch (words[0]) {
                case "call":
                    call(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "tap":
                    find(words[1]).performClick();
                    break;
                case "type":
                    ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "screen":
                    System.out.println("screen " + front().getClass().getName());
                    printTexts(front().getWindow().getDecorView());
                    if (showingDialog() != null) {
                        printTexts(showingDialog().getWindow().getDecorView());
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

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("activity " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        screens.push(activity);
        return activity;
    }

    private Activity front() {
        while (screens.size() > 1 && (screens.peek().isFinishing() || screens.peek().isDestroyed())) {
            screens.pop();
        }
        return screens.peek();
    }

    private Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = null;
        if (showingDialog() != null) {
            view = showingDialog().findViewById(id);
        }
        if (view == null) {
            view = front().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + front().getClass().getName());
        }
        return view;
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
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(front()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            start(next);
            happened = true;
        } else if (next != null) {
            System.out.println("intent " + next);
            happened = true;
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            happened = true;
        }
        Dialog dialog = showingDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
            happened = true;
        }
        return happened;
    }
}
