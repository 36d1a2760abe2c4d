package com.jalmerix.helper;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Patterns;

import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static text, date and resource helpers shared by the screens.
 */
public class Helper {

    // Date-time format of the server and of the local strings built from it.
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Upper-cases the first letter, e.g. "john" gives "John". Null gives "".
     */
    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        // Only the first character changes, and the rest keeps its case. For example, "jOHN" gives
        // "JOHN".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean validateEmail(String email) {
        // Trimmed only for the check, so surrounding spaces pass. The caller's string keeps them.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean validWebUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * Reads a raw resource (for example R.raw.countries) as UTF-8 text; null when it cannot be
     * read, so the caller's JSON parsing fails inside its try.
     */
    public static String getJsonFromRaw(Context context, int rawRes) {
        try {
            InputStream inputStream = context.getResources().openRawResource(rawRes);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            // The bytes are decoded only once all are read, so a multi-byte character split across
            // two 4096-byte reads still decodes.
            return new String(outputStream.toByteArray(), "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a server UTC time "yyyy-MM-dd HH:mm:ss" into the same format in the device time zone.
     * A value that does not parse is returned unchanged.
     */
    public static String getServerUTCTimeInLocalString(String utcTime) {
        if (utcTime == null) {
            return "";
        }
        // A new format is made on each call, because SimpleDateFormat is not thread-safe to share.
        // Locale.ENGLISH keeps parsing independent of the device language.
        SimpleDateFormat utcFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(utcTime);
            SimpleDateFormat localFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
            localFormat.setTimeZone(TimeZone.getDefault());
            return localFormat.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /**
     * Relative text for a local time "yyyy-MM-dd HH:mm:ss", e.g. "5 minutes ago", in the current
     * locale. Anything under a minute reads as "0 minutes ago". A value that does not parse is
     * returned unchanged.
     */
    public static String timeAgo(String localTime, Context context) {
        if (localTime == null) {
            return "";
        }
        SimpleDateFormat localFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        localFormat.setTimeZone(TimeZone.getDefault());
        try {
            long time = localFormat.parse(localTime).getTime();
            long now = System.currentTimeMillis();
            // A clock slightly behind the server must not give "in 2 minutes".
            if (time > now) {
                time = now;
            }
            // A minute is the smallest unit shown.
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return localTime;
        }
    }

    /**
     * Turns a server schedule time "HH:mm:ss" (UTC) into today's local time "hh:mm a", e.g.
     * "09:00:00" in UTC+4 gives "01:00 pm"; callers upper-case it. A value that does not parse
     * is returned unchanged.
     */
    public static String getConvertLocalTimeZone(String utcTime) {
        if (utcTime == null) {
            return "";
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Today's date is used so the offset (daylight saving included) is the current one.
            Date date = utcFormat.parse(dayFormat.format(new Date()) + " " + utcTime.trim());
            SimpleDateFormat localFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            localFormat.setTimeZone(TimeZone.getDefault());
            // Only the time is kept. For example, 22:00 UTC in UTC+4 falls on the next local day
            // but shows just as 02:00.
            return localFormat.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /**
     * Shows the value, or an empty text with a "-" hint when it is null, "" or "null".
     */
    public static void replaceNullTextView(String value, CustomTextView textView) {
        if (isNullText(value)) {
            textView.setText("");
            textView.setHint("-");
        } else {
            textView.setText(value);
        }
    }

    /**
     * Shows the value, or an empty text with a "-" hint when it is null, "" or "null".
     */
    public static void replaceNullEditText(String value, CustomEditText editText) {
        if (isNullText(value)) {
            editText.setText("");
            editText.setHint("-");
        } else {
            editText.setText(value);
        }
    }

    private static boolean isNullText(String value) {
        // Blank text counts as empty. Only the exact lower-case "null" counts as null.
        return value == null || value.trim().equals("") || value.equals("null");
    }
}
