/*
 * Horizontal progress bar drawn as two rounded rectangles: a plain track, and a shadowed bar
 * filled with a start-to-end color gradient. Attributes give max, progress, colors and corner
 * radius. setProgress stores a new value and starts a 500 ms animator whose fraction scales the
 * bar's length. Size changes and animation ticks both go through updateRects, which rebuilds the
 * gradient and both rectangles and then invalidates.
 */
package com.fc.facemaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ScreenUtils;

public class GradientProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {

    private Paint progressPaint;
    private Paint trackPaint;
    private RectF progressRect = new RectF();
    private RectF trackRect = new RectF();

    private ValueAnimator animator;
    /**
     * Fraction of the target length being shown. It starts at 1, so a bar laid out before any
     * animation shows its full progress.
     */
    private float animFraction = 1;

    private int startColor;
    private int endColor;
    private int trackColor;
    private int max;
    private float progress;
    private int cornerRadius;

    private LinearGradient gradient;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientProgressBar);
        // Attribute indices follow the styleable's order; max defaults to 100 and the colors to
        // transparent.
        max = array.getInt(2, 100);
        progress = array.getFloat(3, 0);
        trackColor = array.getColor(0, Color.TRANSPARENT);
        startColor = array.getColor(5, Color.TRANSPARENT);
        endColor = array.getColor(1, Color.TRANSPARENT);
        cornerRadius = array.getDimensionPixelSize(4, 0);
        array.recycle();

        initPaints();
    }

    private void initPaints() {
        //for shadow need render by software
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        // Shadow blurred by 3 dp and shifted 1 px down, painted under the gradient bar.
        progressPaint.setShadowLayer(ScreenUtils.dp2px(3), 0, 1, getResources().getColor(R.color.du));

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRects();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the progress bar lies on top.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        startAnimation();
    }

    public void startAnimation() {
        if (animator == null) {
            // Created once; each start replays the fraction from 0 to 1, so the bar grows from the
            // left edge to the new value.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(500);
            animator.addUpdateListener(this);
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animFraction = (float) animation.getAnimatedValue();
        updateRects();
    }

    private void updateRects() {
        int paddingLeft = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // The gradient spans the whole view width, not the bar's length, so a short bar shows only
        // the start-color end of it.
        gradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);

        int barHeight = getHeight();
        int progressBarHeight;
        // A positive radius also limits bar thickness: with a 20 px view and an 8 px radius the
        // bar is 8 px thick and sits at top 6. With radius 0 the bar fills the height and the
        // radius becomes that height, so later calls take the first branch.
        if (cornerRadius > 0) {
            progressBarHeight = Math.min(barHeight, cornerRadius);
        } else {
            progressBarHeight = barHeight;
            cornerRadius = barHeight;
        }
        int top = (barHeight - progressBarHeight) / 2;
        // The right edge grows with progress and animation. With width 300, padding 10 on each
        // side, progress 40 of 100 and fraction 0.5, the 280 px span gives 280 * 40 * 0.5 / 100 =
        // 56, so the bar ends at x 66.
        progressRect.set(paddingLeft, top, paddingLeft + (right - paddingLeft) * progress * animFraction / max, top + progressBarHeight);
        trackRect.set(paddingLeft, top, right, top + progressBarHeight);
        invalidate();
    }
}
