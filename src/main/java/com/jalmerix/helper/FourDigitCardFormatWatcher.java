package com.jalmerix.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the card digits in fours, e.g. "4242424242424242" shows as "4242-4242-4242-4242".
 * The payment screens remove the "-" before checking and sending the number.
 */
public class FourDigitCardFormatWatcher implements TextWatcher {

    private static final char SEPARATOR = '-';
    /**
     * Guards against the re-entrant call caused by the replace in afterTextChanged.
     */
    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below calls this watcher again; that call has nothing to do.
        if (formatting) {
            return;
        }
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every non-digit, the user's own dashes included, is dropped, and the separators are
            // rebuilt from the digit count. For example, "42424" becomes "4242-4".
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % 4 == 0) {
                    formatted.append(SEPARATOR);
                }
                formatted.append(c);
                digits++;
            }
        }
        // Already formatted text is left alone, which also ends the re-entrant call.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted.toString());
            formatting = false;
        }
    }
}
