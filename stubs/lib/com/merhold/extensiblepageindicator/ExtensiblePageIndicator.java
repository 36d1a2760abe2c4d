/*
 * Small stand-in for com.merhold.extensiblepageindicator.ExtensiblePageIndicator (the
 * ExtensiblePageIndicator library), not served by any registry here. Written from the app's caller
 * (WelcomeScreen: initViewPager(ViewPager)). Draws one dot per page of the pager; the current page's
 * dot is drawn stretched and in the highlight colour.
 */
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int DOT_COLOR = 0x80888888;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;
    private final float gap;
    private ViewPager viewPager;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        gap = 8 * density;
    }

    /** Follows the pager: one dot per page of its adapter, the current one highlighted. */
    public void initViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Index of the highlighted page, -1 without a pager. */
    private int getCurrentPage() {
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    private float getContentWidth(int count) {
        // The current dot is twice as wide as the others.
        return count == 0 ? 0 : (count + 1) * dotSize + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getContentWidth(getCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        int current = getCurrentPage();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - getContentWidth(count)) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dotSize) / 2f;
        for (int i = 0; i < count; i++) {
            float width = i == current ? 2 * dotSize : dotSize;
            paint.setColor(i == current ? SELECTED_COLOR : DOT_COLOR);
            rect.set(x, top, x + width, top + dotSize);
            canvas.drawRoundRect(rect, dotSize / 2f, dotSize / 2f, paint);
            x += width + gap;
        }
    }

    /**
     * Empty, so the dots change only when a page is selected, unlike the library, which stretches
     * them as the pager scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
