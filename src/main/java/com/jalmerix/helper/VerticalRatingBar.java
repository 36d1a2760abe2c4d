package com.jalmerix.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A rating bar whose stars stand in a column, filling from the bottom star up (setRotation(180)
 * makes it fill from the top). It only shows a rating: touches do not change it.
 * The bar is measured, sized and drawn as a horizontal RatingBar turned by 90 degrees.
 */
public class VerticalRatingBar extends RatingBar {

    public VerticalRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base class maps touches along the width, which is the short side here.
        setIsIndicator(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped so the base class measures a horizontal bar whose length fits the
        // available height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swapped back: the base class's measured width becomes this view's height.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays out for width h, which is the long side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The horizontal bar's start lands at the bottom: (x, y) is drawn at (y, height - x).
        canvas.save();
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
