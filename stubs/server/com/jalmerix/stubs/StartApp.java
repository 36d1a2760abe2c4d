/*
 * Stand-in for the app's backend (not the real server), launcher part: starts the backend
 * stand-in and launches the app under Robolectric as a user would (the host's part only).
 * Run by the README's start command:
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Djalmerix.login=user:password]
 * (its name is outside Surefire's default includes, so a plain "mvn test" does not run it).
 */
package com.jalmerix.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.ui.common.activity.SplashScreen;
import com.jalmerix.webrtc.ApplicationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part only: launches SplashScreen, answers its permission prompt with "allow
 * all", lets the main looper run while the backend answers, opens every activity the app starts,
 * and prints the screen reached (activity class and visible texts, plus the dialogs that show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a common phone's screen
public class StartApp {

    // The launcher takes the app as settled when it started nothing new for this long.
    private static final long QUIET_MS = 4000;
    // A wait for the app's own condition gives up after this long: only a broken job waits it out.
    private static final long TIMEOUT_MS = 60000;

    private static ApplicationTest previousApp;

    @Test
    public void start() throws Exception {
        BackendServer server = host();
        System.out.println("Backend stand-in: " + server.baseUrl() + " (socket " + server.socketUrl() + ")");
        Activity current = settle(launch(SplashScreen.class));
        // -Djalmerix.login=user:password: the user skips the welcome pages and logs in
        String login = System.getProperty("jalmerix.login", "");
        if (!login.isEmpty() && current.findViewById(com.jalmerix.R.id.skipTextView) != null) {
            printScreen(current);
            current.findViewById(com.jalmerix.R.id.skipTextView).performClick();
            current = settle(current);
            ((TextView) current.findViewById(com.jalmerix.R.id.patientUsrNameEditText)).setText(login.substring(0, login.indexOf(':')));
            ((TextView) current.findViewById(com.jalmerix.R.id.patientPasswordEditText)).setText(login.substring(login.indexOf(':') + 1));
            current.findViewById(com.jalmerix.R.id.loginButton).performClick();
            current = settle(current);
        }
        printScreen(current);
    }

    // Follows the screens the app opens until it rests on one.
    private static Activity settle(Activity current) throws Exception {
        for (Activity next = next(current, QUIET_MS); next != null; next = next(current, QUIET_MS)) {
            current = next;
        }
        return current;
    }

    /**
     * The host's set-up: Retrofit answers on the main looper as on a device (Retrofit picks that
     * platform when the VM calls itself Dalvik), and the backend stand-in runs.
     */
    public static BackendServer host() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // ButterKnife blocks clicks until its re-enable post runs on the main looper; one left on an
        // earlier (discarded) main looper would block every click.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app of an earlier test is gone: its socket must not hand events to this one's screens.
        if (previousApp != null && previousApp != RuntimeEnvironment.getApplication() && previousApp.getSocket() != null) {
            previousApp.getSocket().disconnect();
        }
        previousApp = (ApplicationTest) RuntimeEnvironment.getApplication();
        return BackendServer.start();
    }

    /** Starts a screen as the launcher does and answers its permission prompt. */
    public static <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        answerPermissionPrompt(activity);
        return activity;
    }

    /**
     * Lets the main looper run while the backend answers, until the app starts another of its
     * screens (built, set up and returned; null if it never does).
     */
    public static Activity follow(Activity current) throws Exception {
        return next(current, TIMEOUT_MS);
    }

    private static Activity next(Activity current, long waitMs) throws Exception {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < waitMs) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextStartedActivity(current);
            if (next != null) {
                Activity activity = open(next);
                answerPermissionPrompt(activity);
                return activity;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the main looper run until the condition holds (false if it never does). */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < TIMEOUT_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    // The prompt is answered as a user granting every permission asked.
    public static void answerPermissionPrompt(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    // Intents with no component (the system's permission prompt) are not the app's screens.
    private static Intent nextStartedActivity(Activity current) {
        Intent next;
        do {
            next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void printScreen(Activity activity) {
        // a second of the screen's time, so its lists are laid out as a user would see them
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("==== Screen reached: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("==== Dialog shown:");
                for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
        }
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, root.getWidth() > 0, texts);
        return texts;
    }

    // Once laid out, views scrolled off the window (other pager pages) are left out.
    private static void collect(View view, boolean laidOut, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || (laidOut && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint().toString().trim() + "]";
            }
            if (!text.isEmpty() && !text.equals("[]")) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), laidOut, texts);
            }
        }
    }
}
