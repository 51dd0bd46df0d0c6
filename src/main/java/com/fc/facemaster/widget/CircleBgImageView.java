/*
 * An image view that can draw a filled circle behind its image, centred and sized to its shorter
 * side. The colour comes from the first styleable attribute or from setCircleColor, and a colour
 * of 0 means no circle.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fc.facemaster.R;

public class CircleBgImageView extends AppCompatImageView {

    private int radius;
    private int circleColor;
    private Paint paint;

    public CircleBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 0;
        circleColor = 0;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBgImageView);
        circleColor = typedArray.getColor(0, 0);
        typedArray.recycle();

        initPaint();
    }

    public CircleBgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side: a 100 by 60 view gets radius 30. Integer division drops the half
        // pixel for odd sizes.
        radius = Math.min(w, h) / 2;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until the view has a size and a non-zero colour.
        if (radius > 0 && circleColor != 0) {
            paint.setColor(circleColor);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }
        // The circle is drawn before super.onDraw so the image paints over it.
        super.onDraw(canvas);
    }

    /**
     * 设置背景圆圈颜色
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // invalidate makes onDraw run again with the new colour.
        invalidate();
    }
}
