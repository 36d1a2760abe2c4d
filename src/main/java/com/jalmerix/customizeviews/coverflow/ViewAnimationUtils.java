package com.jalmerix.customizeviews.coverflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a view by animating its height. expand leaves the view VISIBLE at its natural
 * height; collapse leaves it GONE.
 */
public class ViewAnimationUtils {

    private static final int DURATION = 300;

    /**
     * Shows a GONE view, growing it from 0 to the height its content needs.
     */
    public static void expand(final View view) {
        // Measuring with the parent's inner width lets wrapping text report its real height. With
        // no parent, or one not yet laid out, the width is unspecified and multi-line content may
        // measure shorter.
        int parentWidth = 0;
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        }
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The height is set to 0 before the view turns VISIBLE, so it never shows at full height
        // for a frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, targetHeight, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to wrap_content, so later content changes resize the view.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    /**
     * Shrinks a visible view to 0 and then hides it (GONE).
     */
    public static void collapse(final View view) {
        // This takes the last measured height, so the view must already have been laid out. A view
        // never measured animates from 0.
        final int initialHeight = view.getMeasuredHeight();
        animateHeight(view, initialHeight, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Restored after hiding, so a later expand starts from wrap_content.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    private static void animateHeight(final View view, int from, int to, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets a fixed pixel height and asks for a new layout pass.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(listener);
        animator.start();
    }
}
