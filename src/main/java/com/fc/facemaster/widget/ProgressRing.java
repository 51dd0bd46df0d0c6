/*
 * Draws a ring gauge as an arc of sweepAngle degrees from startAngle, painted one degree at a
 * time, with the target percentage written in the centre. The filled part has a
 * progressStartColor-to-progressEndColor gradient and the rest a thinner track gradient. onMeasure
 * must run before onDraw because it builds arcBounds from the measured size. setProgress only
 * stores a target. onDraw steps animatedProgress one unit per frame toward it, and both arc
 * painters read that value, so the two arcs meet at the same angle.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;

public class ProgressRing extends View {
    private int trackColor;
    private Paint trackPaint;
    private Paint progressPaint;
    private int trackStartColor;
    private int trackEndColor;
    private int progressStartColor;
    private int progressEndColor;
    private int progress;
    private float strokeWidth;
    private boolean animated;
    private float degreesPerUnit;
    private int startAngle; // 起始角度
    private int sweepAngle; // 扫过的角度
    private RectF arcBounds;
    private int viewWidth;
    private int viewHeight;
    private int animatedProgress = 0;

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressRing);
        progressStartColor = a.getColor(5, 0xFFFFFF00);
        progressEndColor = a.getColor(4, progressStartColor);
        // trackColor is still its field default 0 here, so an unset attribute gives a fully
        // transparent colour, which also becomes the fallback for both track gradient ends.
        trackColor = a.getColor(2, trackColor);
        trackStartColor = a.getColor(1, trackColor);
        trackEndColor = a.getColor(0, trackColor);
        progress = a.getInt(3, 0);
        strokeWidth = a.getDimension(6, 8f);
        startAngle = a.getInt(8, 140);
        sweepAngle = a.getInt(9, 260);
        animated = a.getBoolean(7, true);
        a.recycle();

        // Floating-point division keeps the fraction: the default 260 sweep gives 2.6 degrees per
        // unit, so progress 50 fills 130 degrees.
        degreesPerUnit = (float) (sweepAngle / 100.0); // 进度100，转盘总圆心角

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth / 3);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Bounds are computed again on each measure, so they follow the view's size and padding.
        // Insetting by half the stroke keeps the stroke's outer edge inside the padded area
        // instead of clipping it.
        float halfStrokeWidth = strokeWidth / 2;
        arcBounds = new RectF(getPaddingLeft() + halfStrokeWidth, getPaddingTop() + halfStrokeWidth,
                viewWidth - halfStrokeWidth - getPaddingRight(),
                viewHeight - halfStrokeWidth - getPaddingBottom()
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With animation off the drawn value jumps straight to the target, so the stepping block
        // below does nothing.
        if (!animated) {
            animatedProgress = progress;
        }
        drawTrack(canvas);
        drawProgress(canvas);

        // Each frame moves one unit toward the target and requests another draw, so reaching 100
        // takes 100 frames. A lower target steps back down the same way.
        if (animatedProgress != progress) {
            animatedProgress += animatedProgress < progress ? 1 : -1;
            // Scheduling another draw keeps the loop going until animatedProgress equals progress.
            postInvalidate();
        }

        Paint textPaint=new Paint();
        int width=getWidth();
        int height=getHeight();
        float cx=width/2;//x轴
        float cy=height/2;//y轴
        canvas.rotate(0,cx,cy);

        textPaint.setColor(getResources().getColor(R.color.du));
        textPaint.setTextSize(42);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so their mean is the baseline-to-centre offset;
        // subtracting it centres the label vertically on cy.
        float textOffset = (textPaint.getFontMetrics().descent + textPaint.getFontMetrics().ascent) / 2;
        // The label shows the target, not animatedProgress, so it changes at once while the arc is
        // still moving.
        canvas.drawText(progress+"%",cx,cy-textOffset,textPaint);

    }

    private void drawTrack(Canvas canvas) {
        // Integer division: a 260 sweep gives 130, the midpoint where the track gradient switches
        // colour pair.
        float spaceDegrees = sweepAngle / 2;//画笔过后的弧度
        // Walks down from the far end and stops just past the filled angle, so the track is
        // painted only over the unfilled part.
        for (int i = sweepAngle; i > (int) (animatedProgress * degreesPerUnit); i--) {
            // Above the midpoint the fraction rises toward trackEndColor as i grows; below it
            // rises toward trackColor as i falls. With sweep 260, i = 195 gives (195 - 130) / 130
            // = 0.5.
            if ((i - spaceDegrees) > 0) {
                trackPaint.setColor(interpolateColor((i - spaceDegrees) / spaceDegrees, trackStartColor, trackEndColor));
            } else {
                trackPaint.setColor(interpolateColor((spaceDegrees - i) / spaceDegrees, trackStartColor, trackColor));
            }
            canvas.drawArc(arcBounds, startAngle + i, 1, false, trackPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        for (int i = 0; i <= (int) (animatedProgress * degreesPerUnit); i++) {
            // The fraction runs from 0 at startAngle to 1 at the filled end, so the gradient
            // stretches as the arc grows.
            progressPaint.setColor(interpolateColor((float) i / (float) (int) (animatedProgress * degreesPerUnit), progressStartColor, progressEndColor));
            canvas.drawArc(arcBounds, startAngle + i, 1, false, progressPaint);
        }
    }

    /**
     * The drawn arc moves up or down to the new progress.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Each ARGB channel is interpolated linearly and truncated to int; fractions above 1 are
     * clamped. Example: red from 0 to 255 at 0.5 gives 127.
     */
    public int interpolateColor(float fraction, int startValue, int endValue) {
        fraction = fraction > 1 ? 1 : fraction;

        int startA = Color.alpha(startValue);
        int startR = Color.red(startValue);
        int startB = Color.blue(startValue);
        int startG = Color.green(startValue);

        int endA = Color.alpha(endValue);
        int endR = Color.red(endValue);
        int endB = Color.blue(endValue);

        return Color.argb((int) (startA + (endA - startA) * fraction), (int) (startR + (endR - startR) * fraction),
                (int) (startG + fraction * (Color.green(endValue) - startG)), (int) (startB + (endB - startB) * fraction));
    }
}
