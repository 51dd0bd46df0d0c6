/*
 * The corner radius is fixed at construction from a dp constant, and the clip path follows the
 * view size. draw wraps the view's whole drawing, background and children included, in that clip.
 */
package com.fc.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * ConstraintLayout whose background and children are clipped to a rectangle with rounded corners.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private static final float CORNER_RADIUS_DP = 12f;

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels; for example, density 3 gives a 36 px radius.
        mRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // Without this a layout with no background skips draw() and its children go unclipped.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Built here because the path needs the final width and height.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    /**
     * Overriding draw rather than onDraw puts the background under the clip too, since the
     * background is painted inside draw before onDraw and dispatchDraw.
     */
    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
