/*
 * Draws a six-axis radar polygon. Each of six percentages scales the radius along a spoke,
 * starting straight up and stepping 60 degrees clockwise. onSizeChanged fixes the center, radius
 * and fill gradient. Each onDraw rebuilds the path and vertex list from percents, then paints the
 * fill, the outline, the vertex dots and the dashed spokes in that order. setPercent animates
 * percents from zero up to its targets and invalidates on every frame.
 */
package com.fc.facemaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PolygonChartView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint pointPaint;
    private Paint dashPaint;
    private Path polygonPath = new Path();//封闭图形
    private List<PointF> points = new ArrayList<>();//封闭图形各点集合
    /**
     * One value serves as both x and y because onMeasure keeps the view square.
     */
    private int center; //中心点 X 和 Y
    private float radius;
    private double angleStep = Math.PI / 3; //角度=60度
    /**
     * Entry i is the length of the spoke at i × 60 degrees, as a percent of radius.
     */
    private int[] percents = new int[6];

    public PolygonChartView(Context context) {
        this(context, null);
    }

    public PolygonChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // Shadows on shapes set through setShadowLayer are only drawn by software rendering on
        // many API levels, so the view opts out of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(1);
        // A 4dp blur offset 4dp right and down in semi-transparent black.
        fillPaint.setShadowLayer(dpToPx(4), dpToPx(4), dpToPx(4), 0x88000000);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(getMinimumWidth(), widthMeasureSpec);
        int heightSize = getDefaultSize(getMinimumHeight(), heightMeasureSpec);

        // The smaller side wins. For example, 1080 wide by 600 high measures as 600 by 600.
        int w = Math.min(widthSize, heightSize);
        setMeasuredDimension(w, w);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //设置中心
        this.center = w / 2;
        // Only the top padding is subtracted. For example, w = 600 and paddingTop = 40 give center
        // 300 and radius 260.
        this.radius = center - getPaddingTop();
        // A vertical gradient running from the top to the bottom edge of the view.
        LinearGradient shader = new LinearGradient(center, 0, center, h, 0xFFFFED55, 0xFFF76B1C, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updatePath();
        drawPolygon(canvas, fillPaint);
        drawPolygon(canvas, strokePaint);
        drawPoints(canvas);
        drawSpokes(canvas);
    }

    private void updatePath() {
        if (polygonPath == null) {
            polygonPath = new Path();
        } else {
            polygonPath.rewind();
        }

        points.clear();

        // Starts at the first vertex. The loop's first lineTo goes back to the same point, so
        // points still receives all six vertices.
        polygonPath.moveTo(center, center - radius * percents[0] / 100);

        for (int i = 0; i < 6; i++) {
            // Example: radius 260 and percent 50 give 130. At i = 1 (60 degrees), x = 300 + 130 ×
            // 0.866 ≈ 412.6 and y = 300 − 130 × 0.5 = 235.
            float scaleRadius = radius * percents[i] / 100;
            float x = (float) (center + scaleRadius * Math.sin(angleStep * i));
            float y = (float) (center - scaleRadius * Math.cos(angleStep * i) );
            polygonPath.lineTo(x, y);

            points.add(new PointF(x, y));
        }
        polygonPath.close();
    }

    private void drawPolygon(Canvas canvas, Paint paint) {
        canvas.drawPath(polygonPath, paint);
    }

    private void drawPoints(Canvas canvas) {
        // The radii are converted from dp on every draw.
        final float borderRadius = dpToPx(8);
        final float centerRadius = dpToPx(5);

        for (PointF point : points) {
            // A translucent halo is drawn first, then a smaller opaque dot over it.
            pointPaint.setColor(0x33ffffff);
            canvas.drawCircle(point.x, point.y, borderRadius, pointPaint);
            pointPaint.setColor(0xffffffff);
            canvas.drawCircle(point.x, point.y, centerRadius, pointPaint);
        }
    }

    /**
     * Drawn last, so the dashed lines from the center lie on top of the fill and the dots.
     */
    private void drawSpokes(Canvas canvas) {
        for (PointF pointF : points) {
            canvas.drawLine(center, center, pointF.x, pointF.y, dashPaint);
        }
    }

    public void setPercent(final int[] values) {
        // Anything other than exactly six values is ignored without animating.
        if (values == null || values.length != 6)
            return;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(750);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentPercent = (float) animation.getAnimatedValue();

                // Truncated to int each frame. For example, a target of 80 at fraction 0.5 gives
                // 40.
                percents[0] = (int) (values[0] * currentPercent);
                percents[1] = (int) (values[1] * currentPercent);
                percents[2] = (int) (values[2] * currentPercent);
                percents[3] = (int) (values[3] * currentPercent);
                percents[4] = (int) (values[4] * currentPercent);
                percents[5] = (int) (values[5] * currentPercent);
                invalidate();
            }
        });
        // Waits 100ms, then eases in and out over 750ms.
        valueAnimator.setStartDelay(100);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 4dp at density 2.75 gives 11 + 0.5 = 11.5,
        // which truncates to 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
