/*
 * Small stand-in for com.nex3z.notificationbadge.NotificationBadge (the NotificationBadge library),
 * not served by any registry here. Written from the app's callers (DoctorHomeActivity,
 * PatientHomeActivity, DrHomeFragment: setNumber(int)). A round red badge with a white count,
 * hidden while the count is 0.
 */
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class NotificationBadge extends TextView {

    private static final int MAX_NUMBER = 99;

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setNumber(0);
    }

    /** Shows the count (99+ above 99); 0 or less hides the badge, keeping its place. */
    public void setNumber(int number) {
        if (number > 0) {
            setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(INVISIBLE);
        }
    }
}
