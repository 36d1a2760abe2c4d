package com.jalmerix.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;

import java.util.Map;

/**
 * Receives the push messages of the app. The data map carries "type" (book_appointment,
 * cancel_appointment, enter_appointment, ...), "appointment_id" and "badge" (the user's unread
 * notification count). The badge is stored in BADGE_COUNT, then the open doctor or patient screens
 * are told to refresh by broadcast; an "enter_appointment" message also opens the popup for a
 * doctor.
 */
public class MyAndroidFireBaseMsgService extends FirebaseMessagingService {

    private static final String TAG = "APPTAG";
    /**
     * volatile, so a listener set on another thread is seen by the thread that delivers messages.
     */
    private static volatile EnterPopupListner enterPopupListner;

    public static void setOnEnterPopupListner(EnterPopupListner listner) {
        enterPopupListner = listner;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.e(TAG, "Push message data ====>>>> " + data);
        // Missing keys become "", so the equals calls below never see null.
        String type = valueOf(data, "type");
        String appointmentId = valueOf(data, "appointment_id");

        CustomPreferences preferences = CustomPreferences.getInstance(this);
        String badge = valueOf(data, "badge");
        // An absent badge leaves the stored count as it was. A badge that does not parse is logged
        // and ignored.
        if (!badge.equals("")) {
            try {
                preferences.putInt(Constants.BADGE_COUNT, Integer.parseInt(badge));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Push badge is not a number: " + badge);
            }
        }

        // A role that was never stored reads as "", so neither branch runs and no broadcast is
        // sent.
        String role = preferences.getString("PATIENT_USER_ROLE");
        if (role.equals("doctor")) {
            // The doctor screens read all three extras without a null check.
            Intent intent = new Intent("ACTION_REFRESH_PATIENT_LIST.intent.MAIN");
            intent.putExtra(Constants.BROADCAST_ACTION, Constants.ACTION_REFRESH_PATIANT_LIST);
            intent.putExtra(Constants.NOTIFICATION_TYPE, type);
            intent.putExtra(Constants.NOTIFICATION_APPOINTMENT_ID, appointmentId);
            sendBroadcast(intent);
            // Read once into a local, so the null check and the call use the same listener.
            EnterPopupListner listner = enterPopupListner;
            if (type.equals(Constants.ENTER_APPOINTMENT) && listner != null) {
                // This runs on the messaging service's worker thread, not the main thread.
                listner.openPopup();
            }
        } else if (role.equals("patient")) {
            Intent intent = new Intent("ACTION_REFRESH_DOCTOR_LIST.intent.MAIN");
            intent.putExtra(Constants.BROADCAST_ACTION, Constants.ACTION_REFRESH_DOCTOR_LIST);
            sendBroadcast(intent);
        }
    }

    private static String valueOf(Map<String, String> data, String key) {
        String value = data == null ? null : data.get(key);
        return value == null ? "" : value;
    }

    public interface EnterPopupListner {
        void openPopup();
    }
}
