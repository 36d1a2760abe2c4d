/*
 * Turns a failed server response into one readable message and shows it. It reads the errors
 * array, or a single errors object, under key names taken from string resources, and keeps only
 * non-empty messages. When nothing was collected it falls back to a generic message. The result
 * goes to an alert dialog only when the context is an Activity; otherwise it is only logged.
 */
package com.jalmerix.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalmerix.R;
import com.jalmerix.helper.dialogs.DialogConstants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the server errors of a {"success":"false","errors":[{"message":"..."}]} body in an
 * alert dialog, one message per line.
 */
public class ErrorResponse {

    private Context context;

    public ErrorResponse(Context context) {
        this.context = context;
    }

    public void errorResponse(JSONObject body) {
        StringBuilder messages = new StringBuilder();
        try {
            String errorsKey = context.getResources().getString(R.string.json_errors);
            String messageKey = context.getResources().getString(R.string.json_message);
            JSONArray errors = body.optJSONArray(errorsKey);
            if (errors != null) {
                for (int i = 0; i < errors.length(); i++) {
                    JSONObject error = errors.optJSONObject(i);
                    // Entries may be objects or plain strings, e.g. [{"message":"A"},"B"] gives
                    // "A\nB".
                    String message = error != null ? error.optString(messageKey) : errors.optString(i);
                    if (!message.equals("")) {
                        // The newline goes only between messages, so there are no blank lines at
                        // either end.
                        if (messages.length() > 0) {
                            messages.append("\n");
                        }
                        messages.append(message);
                    }
                }
            } else if (body.optJSONObject(errorsKey) != null) {
                // Some endpoints send a single error object instead of an array.
                messages.append(body.optJSONObject(errorsKey).optString(messageKey));
            }
        } catch (Exception e) {
            Log.e("APPTAG", "Exception in error response " + e.toString());
        }
        // This covers a missing key, an empty array, or an exception thrown before any message was
        // added.
        if (messages.length() == 0) {
            messages.append(context.getResources().getString(R.string.something_went_wrong_message));
        }
        if (context instanceof Activity) {
            DialogConstants.checkDialog(context.getResources().getString(R.string.alert), messages.toString(), (Activity) context);
        } else {
            Log.e("APPTAG", "Server error: " + messages);
        }
    }
}
