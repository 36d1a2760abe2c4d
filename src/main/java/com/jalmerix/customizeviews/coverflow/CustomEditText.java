package com.jalmerix.customizeviews.coverflow;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's edit text. It adds nothing to the AppCompat one; layouts name it so every screen uses one
 * type.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Layout inflation calls this two-argument constructor. The attributes pass through unchanged.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
