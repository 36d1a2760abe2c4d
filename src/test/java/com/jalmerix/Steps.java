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

    /** The message of the app's alert dialog on top (dialog_check_condition), or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(R.id.messageText);
        return message == null ? null : message.getText().toString();
    }
}
