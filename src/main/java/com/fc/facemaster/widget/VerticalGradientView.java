/*
 * Draws a vertical bar with rounded ends, filled with a top-to-bottom gradient, whose height can
 * follow a progress value. With a fixed height set, onMeasure scales that height by progress over
 * maxValue and onDraw paints the result. setVProgress stores a new value and requests layout so
 * that measuring and drawing run again in that order.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.LogUtil;

public class VerticalGradientView extends View {

    private Paint paint;
    private RectF rect;

    private int startColor;
    private int endColor;

    private int fixedHeight;

    private float maxValue;
    private float progress;
    private int height;

    public VerticalGradientView(Context context) {
        this(context, null);
    }

    public VerticalGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalGradientView);

        // Attributes are read by index from the VerticalGradientView styleable. Max and progress
        // both default to 10, so a bar that sets neither is drawn at full height.
        maxValue = ta.getFloat(1, 10f);
        progress = ta.getFloat(3, 10f);
        startColor = ta.getColor(4, 0x00000000);
        endColor = ta.getColor(0, 0x00000000);
        fixedHeight = ta.getDimensionPixelSize(2, 0);

        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (fixedHeight > 0) {
            // Example: a fixed height of 200px with progress 5 and maxValue 10 gives a 100px bar;
            // the result is truncated to an int.
            height = (int) (fixedHeight * progress / maxValue);
            setMeasuredDimension(widthMeasureSpec, height);
        } else {
            // Without a fixed height, the bar fills whatever height the layout measured.
            height = getMeasuredHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At zero progress nothing is drawn, which leaves the view empty.
        if (progress == 0) {
            return;
        }

        LogUtil.debug("VerticalGradientView", "onDraw", progress);
        paint.setShader(null);
        int width = getWidth();
        // Using half the width as the corner radius makes both ends semicircular when the bar is
        // at least as tall as it is wide.
        int radius = width / 2;

        rect.set(0, 0, width, height);

        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRoundRect(rect, radius, radius, paint);

    }

    public void setVProgress(float progress) {
        LogUtil.debug("VerticalGradientView", "setVProgress", progress);
        this.progress = progress > maxValue ? maxValue : progress;

        requestLayout();
    }

    /**
     * Only stores the colors; they appear on the next draw, because this method does not
     * invalidate the view.
     */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

}
