package com.jalmerix.customizeviews.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A horizontally scrolling cover flow of the adapter's items. The item at the centre is the
 * selected one; the farther an item sits from the centre, the more it takes the unselected alpha,
 * saturation and scale, and the more it turns (up to the maximum rotation). Scrolling, flinging,
 * selection and item clicks come from Gallery.
 */
public class FancyCoverFlow extends Gallery {

    /**
     * Passed to setActionDistance: the effects reach full strength one item step (item width plus
     * spacing) away from the centre, so the neighbours of the selected item look fully unselected.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    // Gallery's constructor calls setUnselectedAlpha and setSpacing with the XML values, before the
    // fields of this class are initialised. These two fields therefore have no initialiser, which
    // would overwrite those values.
    private float unselectedAlpha;
    private int spacing;

    /**
     * The defaults of 1 for saturation and scale and 0 for rotation mean a flow with no setters
     * called only fades by the unselected alpha.
     */
    private float unselectedSaturation = 1.0f;
    private float unselectedScale = 1.0f;
    private int maxRotation = 0;
    /**
     * 0.5 shrinks the item towards its vertical middle, so it stays centred in its slot.
     */
    private float scaleDownGravity = 0.5f;
    private int actionDistance = ACTION_DISTANCE_AUTO;

    /**
     * These three are reused for every child on every draw, so no objects are allocated per child
     * for them.
     */
    private final Camera camera = new Camera();
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private final Paint saturationPaint = new Paint();

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is kept here as well, because getChildStaticTransformation computes the alpha
     * itself.
     */
    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    @Override
    public void setSpacing(int spacing) {
        super.setSpacing(spacing);
        // Kept for the ACTION_DISTANCE_AUTO case of getEffectAmount.
        this.spacing = spacing;
    }

    /**
     * 0 shows unselected items in grey, 1 in full colour.
     */
    public void setUnselectedSaturation(float unselectedSaturation) {
        // invalidate redraws the flow, so the new value shows at once, without waiting for a
        // scroll.
        this.unselectedSaturation = unselectedSaturation;
        invalidate();
    }

    /**
     * Size of an unselected item relative to its own size, e.g. 0.5 for half.
     */
    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
        invalidate();
    }

    /**
     * Degrees an item at full distance is turned around its vertical axis; 0 keeps items flat.
     */
    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
        invalidate();
    }

    /**
     * Where a scaled item shrinks towards: 0 its top, 0.5 its middle, 1 its bottom.
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
        invalidate();
    }

    /**
     * Distance in pixels from the centre at which the effects are at full strength, or
     * ACTION_DISTANCE_AUTO.
     */
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
        invalidate();
    }

    /**
     * Signed share of the full effect for the child: 0 at the centre, -1 or 1 at the action distance
     * or beyond (negative left of the centre).
     */
    private float getEffectAmount(View child) {
        // Centre of the content area, padding excluded. For example, width 1000 with left padding
        // 40 and right padding 60 gives 40 + 900 / 2 = 490.
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // AUTO is measured per child, so items of different widths reach full strength at
        // different distances. For example, width 300 and spacing 20 give 1 for a neighbour
        // centred 320 px off.
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? child.getWidth() + spacing : actionDistance;
        // A zero or negative distance cannot be divided by. Every off-centre child then takes the
        // full effect, with the sign of its side.
        if (distance <= 0) {
            return childCenter == center ? 0f : Math.signum(childCenter - center);
        }
        float amount = (childCenter - center) / (float) distance;
        // Clamped, so items beyond the action distance never go past the unselected values or the
        // maximum rotation.
        return Math.max(-1f, Math.min(1f, amount));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float amount = getEffectAmount(child);
        float effect = Math.abs(amount);
        float width = child.getWidth();
        float height = child.getHeight();

        // clear resets the matrix to identity and the alpha to 1. Nothing from an earlier call
        // carries over.
        t.clear();
        // TYPE_BOTH makes the parent apply both the alpha and the matrix below.
        t.setTransformationType(Transformation.TYPE_BOTH);
        // The alpha blends linearly from 1 at the centre to unselectedAlpha at full distance. For
        // example, unselectedAlpha 0.4 at half distance gives 1 - 0.6 * 0.5 = 0.7.
        t.setAlpha(1f - (1f - unselectedAlpha) * effect);

        Matrix matrix = t.getMatrix();
        if (maxRotation != 0) {
            // Turns the item around its vertical middle line, facing the centre of the flow.
            camera.save();
            // The signed amount turns items on the left and on the right in opposite directions.
            camera.rotateY(maxRotation * amount);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates about the origin, which is the item's top-left corner. These two
            // translations move the pivot to the item's middle.
            matrix.preTranslate(-width / 2f, -height / 2f);
            matrix.postTranslate(width / 2f, height / 2f);
        }
        // Same linear blend as the alpha. For example, unselectedScale 0.5 at half distance gives
        // 0.75.
        float scale = 1f - (1f - unselectedScale) * effect;
        if (scale != 1f) {
            // Applied after the rotation. The pivot sits at the horizontal middle, and at
            // scaleDownGravity of the height vertically.
            matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);
        }
        // true tells the parent to apply t to this child.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Same blend again. For example, unselectedSaturation 0 at half distance gives 0.5.
        float saturation = 1f - (1f - unselectedSaturation) * Math.abs(getEffectAmount(child));
        // A full or higher saturation is drawn directly, which skips the offscreen layer.
        if (saturation >= 1f) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // The child is drawn into a layer whose paint takes the colour out on restore.
        colorMatrix.setSaturation(Math.max(0f, saturation));
        saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The layer spans the whole flow, not only the child. restoreToCount pops back to this
        // save level, which composites the layer through the filter.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), saturationPaint);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return more;
    }

    /**
     * Size of one item, e.g. new FancyCoverFlow.LayoutParams(300, 300).
     */
    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
