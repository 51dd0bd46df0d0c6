/*
 * Fills its whole area with a two-color linear gradient whose direction comes from an integer
 * attribute. The shader is rebuilt on every draw from the current size, so the gradient always
 * spans the view.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;

public class LinearGradientView extends View {

    private Paint paint;
    private int startColor;
    private int endColor;
    private int gradientType;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientView);
        // Attribute indices follow the styleable's order; missing colors read as 0, which is fully
        // transparent.
        startColor = array.getColor(2, 0);
        endColor = array.getColor(0, 0);
        gradientType = array.getInteger(1, 0);
        array.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Creating the shader here rather than once keeps it matched to the view's size after any
        // resize, at the cost of one allocation per frame.
        LinearGradient gradient = createGradient(width, height);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);
    }

    // 0: horizontal, 1: vertical, otherwise diagonal
    private LinearGradient createGradient(int width, int height) {
        LinearGradient gradient;
        if (gradientType == 0) {
            // Left edge is startColor and right edge endColor, constant down each column.
            gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (gradientType == 1) {
            gradient = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
        } else {
            // Runs from the top left corner to the bottom right one; CLAMP keeps the end colors
            // beyond those two points.
            gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
        }
        return gradient;
    }
}
