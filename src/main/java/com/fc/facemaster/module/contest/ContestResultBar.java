/*
 * Draws two horizontal score bars that meet near the centre: a background track on each side and a
 * drawable fill that grows with an animated score. animateScores caps both scores at 100 and runs
 * one 1200 ms animator per side. Each animator writes its progress field and invalidates. onDraw
 * turns progress into fill widths using the track geometry computed in onSizeChanged.
 */
package com.fc.facemaster.module.contest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ScreenUtils;

public class ContestResultBar extends View {

    /**
     * Space around the midline: each side's track stops iconSpacing plus gapSize short of it.
     */
    private static final int iconSpacing = ScreenUtils.dp2px(20);
    private static final int gapSize = ScreenUtils.dp2px(8);
    private static final int barHeight = ScreenUtils.dp2px(12);

    /**
     * Full-scale score: a progress of 100 fills the whole track width.
     */
    private static float MAX_SCORE = 100f;

    private int viewWidth;
    private int viewHeight;
    private int trackWidth;
    private Context context;

    private Drawable leftIcon;
    private Drawable rightIcon;
    private Rect leftBounds;
    private Rect rightBounds;
    private Paint paint;
    private RectF trackRect;

    /**
     * Progress in score units, written by the animators and read by onDraw.
     */
    private int leftProgress = 0;
    private int rightProgress = 0;

    public ContestResultBar(Context context) {
        this(context, null);
    }

    public ContestResultBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestResultBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initResources();
    }

    private void initResources() {
        leftIcon = ContextCompat.getDrawable(context, R.drawable.bw);
        rightIcon = ContextCompat.getDrawable(context, R.drawable.bx);

        leftBounds = new Rect();
        rightBounds = new Rect();

        trackRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFEEF2FF);
    }

    /**
     * Only scores above 100 are capped; lower values pass through unchanged. Both sides share the
     * same start delay.
     */
    public void animateScores(int leftScore, int rightScore, long startDelay) {
        if (leftScore > MAX_SCORE) {
            leftScore = (int) MAX_SCORE;
        }
        if (rightScore > MAX_SCORE) {
            rightScore = (int) MAX_SCORE;
        }

        animateLeftBar(leftScore, startDelay);
        animateRightBar(rightScore, startDelay);
    }

    /**
     * Animates from 0 to the score and redraws on every animation frame.
     */
    private void animateLeftBar(int score, long startDelay) {
        ValueAnimator animator = ValueAnimator.ofInt(0, score).setDuration(1200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setStartDelay(startDelay);
        animator.start();
    }

    private void animateRightBar(int score, long startDelay) {
        ValueAnimator animator = ValueAnimator.ofInt(0, score).setDuration(1200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setStartDelay(startDelay);
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Each track runs from the left padding up to iconSpacing plus gapSize before the midline.
        // With a 400 px width, no padding, iconSpacing of 40 px and gapSize of 16 px, the width is
        // 200 - 40 - 16 = 144 px.
        trackWidth = (viewWidth / 2) - iconSpacing - gapSize - getPaddingLeft();

        // Centres a track of height barHeight vertically.
        trackRect.set(getPaddingLeft(),
                (viewHeight - barHeight) / 2, getPaddingLeft() + trackWidth,
                (viewHeight - barHeight) / 2 + barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw left-track.
        canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, paint);

        // Draw right-track.
        canvas.save();
        // Shifting by the track width plus twice the centre spacing puts the copy at viewWidth/2 +
        // iconSpacing + gapSize. With the example sizes, 144 + 80 + 32 = 256, which equals 200 +
        // 40 + 16.
        canvas.translate(trackWidth + iconSpacing * 2 + gapSize * 2, 0);
        canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, paint);
        canvas.restore();

        // Draw left progress, growing from the center towards the left.
        int progressWidthL = (int) (trackWidth * (leftProgress / MAX_SCORE));
        // The fill's right edge stays at x = trackWidth and its left edge moves left as progress
        // rises. With trackWidth 144 and progress 50, the fill is 72 px wide and spans 72 to 144.
        int trackStartL = trackWidth - progressWidthL;
        leftBounds.set(trackStartL, (viewHeight - barHeight) / 2,
                trackStartL + progressWidthL,
                (viewHeight - barHeight) / 2 + barHeight);
        leftIcon.setBounds(leftBounds);
        leftIcon.draw(canvas);

        // Draw right progress.
        int progressWidthR = (int) (trackWidth * (rightProgress / MAX_SCORE));
        // Starts at the same x as the translated right track and grows rightward, so progress 50
        // with the example sizes spans 256 to 328.
        int trackStartR = viewWidth / 2 + iconSpacing + gapSize;
        rightBounds.set(trackStartR, (viewHeight - barHeight) / 2,
                trackStartR + progressWidthR,
                (viewHeight - barHeight) / 2 + barHeight);
        rightIcon.setBounds(rightBounds);
        rightIcon.draw(canvas);
    }
}
