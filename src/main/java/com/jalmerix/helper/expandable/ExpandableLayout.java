package com.jalmerix.helper.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical layout of two children: the first is the header, always shown; the second is the
 * expandable section. Tapping the header opens or closes the section with a height animation and
 * tells the OnExpandListener. setExpand sets the state at once, without telling the listener, so an
 * adapter can restore a recycled row's state.
 * When the section opens inside a scrolling parent (RecyclerView, ListView, ScrollView) and ends
 * below its visible area, the parent scrolls it into view.
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }

    private final Settings settings = new Settings();
    private int expandState = ExpandState.PRE_INIT;
    private OnExpandListener onExpandListener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Scrolling the parent after opening is on for every instance.
        settings.expandWithParentScroll = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child gets the tap listener, and it replaces any click listener the
        // header already had.
        View header = getChildAt(0);
        if (header != null) {
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
        // Starts closed unless setExpand ran before inflation finished.
        if (expandState == ExpandState.PRE_INIT) {
            applyState(false);
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    /**
     * Shows (true) or hides (false) the section at once, stopping a running animation.
     */
    public void setExpand(boolean expand) {
        stopAnimation();
        applyState(expand);
    }

    private View getExpandView() {
        return getChildAt(1);
    }

    private void applyState(boolean expand) {
        expandState = expand ? ExpandState.EXPANDED : ExpandState.CLOSED;
        View section = getExpandView();
        if (section != null) {
            // WRAP_CONTENT undoes the fixed heights the animation set, so an open section follows
            // later content changes.
            section.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A closed section is GONE rather than zero-height, so it takes no space and no
            // touches.
            section.setVisibility(expand ? VISIBLE : GONE);
            section.requestLayout();
        }
    }

    /**
     * Header tap: opens a closed section, closes an open one; taps during an animation are ignored.
     */
    private void toggle() {
        View section = getExpandView();
        if (section == null) {
            return;
        }
        if (expandState == ExpandState.CLOSED) {
            expandState = ExpandState.EXPANDING;
            // The listener hears the new state when the animation starts, not when it ends.
            animateSection(section, 0, measureSection(section), true);
            if (onExpandListener != null) {
                onExpandListener.onExpand(true);
            }
        } else if (expandState == ExpandState.EXPANDED) {
            expandState = ExpandState.CLOSING;
            animateSection(section, section.getHeight(), 0, false);
            if (onExpandListener != null) {
                onExpandListener.onExpand(false);
            }
        }
    }

    private int measureSection(View section) {
        // The section is measured at the inner width so wrapped text gets its real height. Before
        // the first layout that width is 0, so the width is left unbounded.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The height is unbounded, so the result is the full content height, e.g. 240 px even
        // while the section is GONE.
        section.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return section.getMeasuredHeight();
    }

    private void animateSection(final View section, int from, int to, final boolean expand) {
        // The section is made VISIBLE at the start height, so a GONE section can grow from 0.
        section.getLayoutParams().height = from;
        section.setVisibility(VISIBLE);
        section.requestLayout();

        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(settings.expandDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                section.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                section.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // applyState sets EXPANDED or CLOSED, which lets the next header tap act again.
                applyState(expand);
                if (expand && settings.expandWithParentScroll) {
                    // Waits for the layout pass that gives the open section its final place.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scrollIntoParent();
                        }
                    });
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() calls onAnimationEnd, which
            // would apply the old target state.
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    /**
     * The nearest scrolling ancestor, or null.
     */
    private ScrolledParent findScrolledParent() {
        // Counts the ViewGroups between this layout and the scrolling ancestor.
        int between = 0;
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            // AbsListView covers both ListView and GridView.
            if (parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ScrollView) {
                ScrolledParent scrolledParent = new ScrolledParent();
                scrolledParent.scrolledView = (ViewGroup) parent;
                scrolledParent.childBetweenParentCount = between;
                return scrolledParent;
            }
            between++;
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Scrolls the nearest scrolling ancestor so this layout's bottom is visible, without pushing its
     * top out of view.
     */
    private void scrollIntoParent() {
        ScrolledParent scrolledParent = findScrolledParent();
        // The scroll runs from a posted Runnable; if the layout was detached by then, e.g. as a
        // recycled row, nothing scrolls.
        if (scrolledParent == null || !isAttachedToWindow()) {
            return;
        }
        ViewGroup scrolledView = scrolledParent.scrolledView;
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        scrolledView.offsetDescendantRectToMyCoords(this, rect);
        // A ScrollView gives content coordinates; this makes them relative to its visible area.
        rect.offset(-scrolledView.getScrollX(), -scrolledView.getScrollY());
        // Example: an 800 px parent without padding, with this layout from 600 to 900, gives
        // overflow 100 and room 600, so it scrolls 100.
        int overflow = rect.bottom - (scrolledView.getHeight() - scrolledView.getPaddingBottom());
        int room = rect.top - scrolledView.getPaddingTop();
        // The min keeps the top visible: with the top at 50 and the bottom at 1000, it scrolls
        // only 50.
        int distance = Math.min(overflow, room);
        if (distance <= 0) {
            return;
        }
        // AbsListView.smoothScrollBy takes (distance, duration), while the other two take (dx,
        // dy).
        if (scrolledView instanceof RecyclerView) {
            ((RecyclerView) scrolledView).smoothScrollBy(0, distance);
        } else if (scrolledView instanceof AbsListView) {
            ((AbsListView) scrolledView).smoothScrollBy(distance, settings.expandDuration);
        } else {
            ((ScrollView) scrolledView).smoothScrollBy(0, distance);
        }
    }
}
