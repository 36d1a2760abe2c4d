package com.jalmerix.customizeviews.coverflow;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The app's check box. It adds nothing to the AppCompat one; layouts name it so every screen uses one
 * type.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    /**
     * Layout inflation calls this two-argument constructor. The attributes pass through unchanged.
     */
    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
