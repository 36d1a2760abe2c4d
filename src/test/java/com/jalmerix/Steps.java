package com.jalmerix;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jalmerix.ui.common.activity.PatientLogin;

import org.robolectric.shadows.ShadowDialog;

import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.launch;

/** What a user does in the tests: log in, type, read the dialog on top. */
public final class Steps {

    private Steps() {
    }

    /** Logs in on the login screen as a user would; the screen the app opens, or null. */
    public static Activity logIn(String username, String password) throws Exception {
        PatientLogin login = launch(PatientLogin.class);
        type(login, R.id.patientUsrNameEditText, username);
        type(login, R.id.patientPasswordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        return follow(login);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The newest app alert (dialog_check_condition) still showing, or null. */
    public static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.messageText) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The message of that alert, or null. */
    public static String dialogMessage() {
        Dialog dialog = dialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
    }
}
