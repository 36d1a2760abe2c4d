package com.jalmerix.customizeviews.coverflow;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view. It adds nothing to the AppCompat one; layouts name it so every screen uses one
 * type.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Layout inflation calls this two-argument constructor. The attributes pass through unchanged.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
