package com.jalmerix.ui.patient.drprofile.SwipeLib;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides sideways to reveal an action area. The last child is the surface (the row's
 * content); the child before it is the bottom view (e.g. a delete button), placed at the right
 * edge. Swiping the surface to the left opens the row as far as the bottom view is wide; swiping
 * back, or tapping the surface, closes it. A swipe that ends half way settles to the nearer state.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * LayDown: the bottom view stays put under the surface and is uncovered as the surface moves.
     * PullOut: the bottom view is attached to the surface's right edge and moves in with it.
     */
    public enum ShowMode {LayDown, PullOut}

    /**
     * Told when the row comes to rest fully open or fully closed.
     */
    interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    /** The surface's offset from its closed place: 0 closed, minus the drag distance open. */
    private int surfaceOffset;
    /** Open state to apply at the next layout, set when it was asked for without animation. */
    private Boolean pendingOpen;
    private boolean opened;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        if (ViewCompat.isLaidOut(this)) {
            positionChildren();
        }
    }

    View getSurfaceView() {
        // The surface is the last child so it draws over the bottom view.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    View getBottomView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    /**
     * How far the surface moves to open: the bottom view's width.
     */
    private int getDragDistance() {
        View bottomView = getBottomView();
        // Zero when there is no bottom view or it is GONE. Zero turns swiping off in
        // onInterceptTouchEvent, onTouchEvent and tryCaptureView.
        return bottomView == null || bottomView.getVisibility() == GONE ? 0 : bottomView.getMeasuredWidth();
    }

    void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    boolean isOpened() {
        return opened;
    }

    void open(boolean smooth) {
        moveTo(true, smooth);
    }

    void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private void moveTo(boolean open, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && ViewCompat.isLaidOut(this)) {
            // Example: with no padding and a bottom view 120 px wide, the open target is left -120
            // and the closed target is 0.
            int left = getPaddingLeft() - (open ? getDragDistance() : 0);
            if (dragHelper.smoothSlideViewTo(surface, left, getPaddingTop())) {
                // The rest state is reported when the drag helper goes idle.
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                // smoothSlideViewTo returns false when the surface is already at the target, so
                // the rest state is reported at once.
                dispatchRestState();
            }
            return;
        }
        dragHelper.abort();
        // Kept until positionChildren runs. If the view is not laid out yet, the next onLayout
        // applies it, while listeners hear the new state right away.
        pendingOpen = open;
        if (ViewCompat.isLaidOut(this)) {
            positionChildren();
        }
        setOpened(open);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionChildren();
    }

    private void positionChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int dragDistance = getDragDistance();
        if (pendingOpen != null) {
            surfaceOffset = pendingOpen ? -dragDistance : 0;
            pendingOpen = null;
        }
        // Keeps the offset within [-dragDistance, 0]. Example: distance 120 and offset -150 gives
        // -120, and a bottom view that shrinks pulls an open surface back with it.
        surfaceOffset = Math.max(-dragDistance, Math.min(0, surfaceOffset));

        int top = getPaddingTop();
        int surfaceLeft = getPaddingLeft() + surfaceOffset;
        surface.layout(surfaceLeft, top, surfaceLeft + surface.getMeasuredWidth(), top + surface.getMeasuredHeight());
        View bottomView = getBottomView();
        if (bottomView != null) {
            // LayDown pins the bottom view to the right padding edge. PullOut puts it at the
            // surface's right edge. Example: width 400, no padding, bottom 120: LayDown left is
            // 280, and PullOut left is also 280 when fully open.
            int bottomLeft = showMode == ShowMode.LayDown
                    ? getWidth() - getPaddingRight() - bottomView.getMeasuredWidth()
                    : surface.getRight();
            bottomView.layout(bottomLeft, top, bottomLeft + bottomView.getMeasuredWidth(),
                    top + bottomView.getMeasuredHeight());
        }
    }

    /**
     * Reports open or closed when the surface rests at either end; a place in between reports nothing.
     */
    private void dispatchRestState() {
        int dragDistance = getDragDistance();
        // The distance check is needed because with distance 0 an offset of 0 would also match
        // "open".
        if (dragDistance > 0 && surfaceOffset == -dragDistance) {
            setOpened(true);
        } else if (surfaceOffset == 0) {
            setOpened(false);
        }
    }

    private void setOpened(boolean open) {
        // Repeated calls for the same state report nothing, so listeners hear only real changes.
        if (opened == open) {
            return;
        }
        opened = open;
        // Iterates over a copy so a listener can add listeners while being told.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getDragDistance() == 0) {
            return false;
        }
        trackDragDirection(ev);
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getDragDistance() == 0) {
            return super.onTouchEvent(ev);
        }
        trackDragDirection(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    /**
     * A gesture becomes a swipe once it has moved past the touch slop more sideways than up or down;
     * from then on the list around the row may not take it for a scroll.
     */
    private void trackDragDirection(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Once set, this stays true until the next ACTION_DOWN, even if the finger later
                // moves mostly vertically.
                if (!horizontalDrag && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalDrag = true;
                    if (getParent() != null) {
                        // Stops the RecyclerView from taking the rest of the gesture as a scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The surface stays put until the gesture is known to be a sideways swipe.
            if (!horizontalDrag) {
                return child.getLeft();
            }
            // Holds the surface within [paddingLeft - dragDistance, paddingLeft].
            return Math.max(getPaddingLeft() - getDragDistance(), Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The surface never moves vertically.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Kept in step with the drag so a relayout during or after the drag keeps the surface
            // where it was dragged.
            surfaceOffset = left - getPaddingLeft();
            View bottomView = getBottomView();
            if (showMode == ShowMode.PullOut && bottomView != null) {
                // In PullOut the bottom view moves by the same dx so it stays on the surface's
                // right edge.
                bottomView.offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dragDistance = getDragDistance();
            boolean open;
            if (!horizontalDrag) {
                // A tap (or a gesture the list took over) closes the row.
                open = false;
            } else if (xvel < -dragHelper.getMinVelocity()) {
                open = true;
            } else if (xvel > dragHelper.getMinVelocity()) {
                open = false;
            } else {
                // Example: distance 120 gives a threshold of -60, so offset -61 opens and -60
                // closes.
                open = surfaceOffset < -dragDistance / 2;
            }
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? dragDistance : 0), getPaddingTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                dispatchRestState();
            }
        }
    }
}
