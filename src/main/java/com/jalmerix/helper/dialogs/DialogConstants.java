package com.jalmerix.helper.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.common.activity.PatientLogin;
import com.jalmerix.webrtc.ApplicationTest;

/**
 * The app's alert dialogs, built on the dialog_check_condition layout.
 */
public class DialogConstants {

    /**
     * A plain alert: title, message and an OK button that closes it.
     */
    public static void checkDialog(String title, String message, Activity activity) {
        final Dialog dialog = buildDialog(title, message, activity);
        CustomButton yesButton = (CustomButton) dialog.findViewById(R.id.buttonYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The expired-session alert. OK signs the user out locally (preferences cleared, socket
     * closed) and opens the login screen as a new task, so Back cannot return to the old screens.
     */
    public static void deletePatientDialog(String title, String message, final Activity activity) {
        final Dialog dialog = buildDialog(title, message, activity);
        // The session is gone, so the dialog cannot be skipped.
        dialog.setCancelable(false);
        CustomButton yesButton = (CustomButton) dialog.findViewById(R.id.buttonYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish(), so its window does not outlive the
                // activity.
                dialog.dismiss();
                // Preferences are cleared before the login screen starts, so it finds no stored
                // session.
                CustomPreferences.getInstance(activity).clearPreferance();
                disconnectSocket(activity);
                Intent intent = new Intent(activity, PatientLogin.class);
                // CLEAR_TASK with NEW_TASK removes every activity already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        dialog.show();
    }

    // The one-button alert (dialog_check_condition) with its title and message, not shown yet.
    private static Dialog buildDialog(String title, String message, Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the button closes it. Back still closes a checkDialog, because only
        // deletePatientDialog sets setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window lets the layout's own background and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_check_condition);
        CustomTextView header = (CustomTextView) dialog.findViewById(R.id.textview__header);
        CustomTextView messageText = (CustomTextView) dialog.findViewById(R.id.messageText);
        header.setText(title);
        messageText.setText(message);
        return dialog;
    }

    // Same steps as logout: close a connected socket and let publicSocket set it up again later.
    private static void disconnectSocket(Activity activity) {
        try {
            // If the application is not an ApplicationTest, this cast throws and the catch below
            // takes it.
            ApplicationTest app = (ApplicationTest) activity.getApplicationContext();
            if (app.getSocket() != null && app.getSocket().connected()) {
                app.getSocket().disconnect();
                app.onetime = false;
            }
        } catch (Exception e) {
            // A socket failure is only logged, so logout still goes on to the login screen.
            Log.e("SocketClientException", "" + e.getMessage());
        }
    }
}
