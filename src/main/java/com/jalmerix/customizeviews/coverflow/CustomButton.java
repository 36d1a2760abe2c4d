package com.jalmerix.customizeviews.coverflow;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's button. It adds nothing to the AppCompat one; layouts name it so every screen uses one
 * type.
 */
public class CustomButton extends AppCompatButton {

    /**
     * Layout inflation calls this two-argument constructor. The attributes pass through unchanged.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
