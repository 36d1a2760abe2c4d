package com.jalmerix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.activity.PatientLogin;

import org.robolectric.shadows.ShadowDialog;

import io.socket.client.Socket;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the tests: log in, type, find a dialog, read the alert on top. */
public final class Steps {

    private Steps() {
    }

    /** Logs in on the login screen as a user would; the screen the app opens, or null when it answers with an alert. */
    public static Activity logIn(String username, String password) throws Exception {
        PatientLogin login = launch(PatientLogin.class);
        type(login, R.id.patientUsrNameEditText, username);
        type(login, R.id.patientPasswordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        assertTrue(idleUntil(() -> alertOn(login) || shadowOf(login).peekNextStartedActivity() != null));
        return alertOn(login) ? null : follow(login);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The newest app alert (dialog_check_condition) still showing, or null. */
    public static Dialog dialog() {
        return shownWith(R.id.messageText);
    }

    /** The newest showing dialog that holds that view, once the app shows one. */
    public static Dialog dialogWith(int viewId) throws InterruptedException {
        assertTrue(idleUntil(() -> shownWith(viewId) != null));
        return shownWith(viewId);
    }

    /** That view of the newest showing dialog that holds it, once the app shows one. */
    public static <T extends View> T dialogView(int viewId) throws InterruptedException {
        return dialogWith(viewId).findViewById(viewId);
    }

    /** Whether one of the dialogs on screen shows that message (a screen's own dialogs may come later). */
    public static boolean dialogShows(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.isShowing() ? (TextView) d.findViewById(R.id.messageText) : null;
            if (text != null && text.getText().toString().equals(message)) return true;
        }
        return false;
    }

    private static boolean alertOn(Activity screen) {
        Dialog alert = dialog();
        return alert != null && on(alert, screen);
    }

    /** Whether the screen's progress HUD (a dialog holding only a ProgressBar) shows: an answer is still awaited. */
    public static boolean busy(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && on(d, screen)
                && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
    }

    /** Whether the dialog was made on that screen. */
    private static boolean on(Dialog dialog, Activity screen) {
        Context context = dialog.getContext();
        while (context != screen && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }

    /** Whether the socket is connected and settled at the stand-in as a user (events to that user reach it). */
    public static boolean joined(Socket socket) {
        return socket != null && socket.connected() && !BackendServer.get().socket().userOf(socket.id()).isEmpty();
    }

    private static Dialog shownWith(int viewId) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The room's doctor answers a chat request from his web panel (user id of a doctor); the answer's success. */
    public static String answerChatRequest(int doctorUser, Object roomId, String answer, String message) throws Exception {
        String token = BackendServer.withState(db -> BackendServer.get().newToken(BackendServer.get().find("users", "id", doctorUser)));
        Request request = new Request.Builder().url(BackendServer.get().baseUrl() + "v1/chat-room/" + answer + "-chat-request?room_id="
                + roomId + "&message=" + java.net.URLEncoder.encode(message, "UTF-8"))
                .header("access-token", token).post(RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("success");
        }
    }

    /** The message of that alert, or null. */
    public static String dialogMessage() {
        Dialog dialog = dialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
    }
}
