/*
 * Shows two wave images that move in opposite directions and fill a shape up to a chosen height;
 * the alpha of a front image gives the shape. onMeasure sizes the view to the front image's aspect
 * ratio, and onSizeChanged scales all three bitmaps to that width. setPercent fixes the fill
 * height and starts an endless animator. Each tick slides the source windows through updateRects,
 * and onDraw composites the two waves in a layer and masks them with the front image using DST_IN.
 */
package com.fc.facemaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.BitmapUtils;

public class LoveWaveView extends View {

    private Paint paint;

    /**
     * Loops forever once setPercent starts it; cancelled when the view is detached.
     */
    private ValueAnimator waveAnimator;

    /**
     * 用于展示图片1
     */
    private Bitmap frontWaveBitmap;
    /**
     * 用于展示图片2
     */
    private Bitmap leftWaveBitmap;
    /**
     * 用于展示图片3
     */
    private Bitmap rightWaveBitmap;

    /**
     * Windows, one front width wide, into the wider wave bitmaps. Their horizontal position is the
     * wave motion, and their height is the fill.
     */
    private Rect leftSrcRect;
    private Rect rightSrcRect;
    /**
     * Bottom strip of the front image's area, clipHeight tall, where both windows are drawn
     * without vertical stretching.
     */
    private Rect dstRect;

    /**
     * Pixels the windows have slid, from 0 up to the right wave's extra width beyond the front
     * image.
     */
    private float waveOffset;

    private PorterDuffXfermode xfermode;

    private int viewWidth;
    private int viewHeight;
    private int clipHeight;
    /**
     * The last percent given to setPercent, kept so a later size change fills to it again.
     */
    private float fillPercent = 100;

    /**
     * Unscaled front image size, used only for the aspect ratio in onMeasure.
     */
    private int baseWidth;
    private int baseHeight;

    public LoveWaveView(Context context) {
        this(context, null);
    }

    public LoveWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // Height keeps the front image's aspect ratio: a 400 by 300 image in an 800 px wide view
        // gives 800 / 400 * 300 = 600.
        int baseMeasuredHeight =(int) (((float)viewWidth / baseWidth)*(baseHeight));
        setMeasuredDimension(viewWidth, baseMeasuredHeight);
        viewHeight = baseMeasuredHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The factor is taken against the current front width, so a second size change scales
        // from the size the bitmaps already have.
        float scaleFactor = (float)viewWidth / frontWaveBitmap.getWidth();
        frontWaveBitmap  = BitmapUtils.scaleBitmap(frontWaveBitmap, scaleFactor, false);
        leftWaveBitmap = BitmapUtils.scaleBitmap(leftWaveBitmap, scaleFactor, false);
        rightWaveBitmap = BitmapUtils.scaleBitmap(rightWaveBitmap, scaleFactor, false);
        // A 300 px tall front image at 40 percent gives clipHeight 120, so dstRect covers rows 180
        // to 300 and the windows take rows 0 to 120 of the waves.
        clipHeight = (int) (frontWaveBitmap.getHeight() * fillPercent / 100.0f);
        // Each window starts at the right end of its wave bitmap.
        leftSrcRect = new Rect(leftWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                leftWaveBitmap.getWidth(), clipHeight);
        rightSrcRect = new Rect(rightWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                rightWaveBitmap.getWidth(), clipHeight);
        dstRect = new Rect(0, frontWaveBitmap.getHeight() - clipHeight,
                frontWaveBitmap.getWidth(), frontWaveBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer keeps the DST_IN pass from clearing anything already drawn beneath this view.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(leftWaveBitmap,  leftSrcRect, dstRect, paint);
        canvas.drawBitmap(rightWaveBitmap,  rightSrcRect, dstRect, paint);
        // the front bitmap masks the two waves
        paint.setXfermode(xfermode);
        // DST_IN keeps wave pixels only where the front image is opaque, so the waves take its
        // outline.
        canvas.drawBitmap(frontWaveBitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (waveAnimator != null) {
            // Stops the infinite animator so it no longer invalidates a detached view.
            waveAnimator.cancel();
        }
    }

    private void initBitmaps() {

        frontWaveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.il);
        // Taken before any scaling, so onMeasure always uses the original aspect ratio.
        baseWidth = frontWaveBitmap.getWidth();
        baseHeight = frontWaveBitmap.getHeight();
        rightWaveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.in);
        leftWaveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.im);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        float percent = 100;
        // Full height at first, so the rects are usable if a draw comes before setPercent runs;
        // onSizeChanged rebuilds them at the scaled size.
        clipHeight = (int) (frontWaveBitmap.getHeight() * percent / 100.0f);
        leftSrcRect = new Rect(leftWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                leftWaveBitmap.getWidth(), clipHeight);
        rightSrcRect = new Rect(rightWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                rightWaveBitmap.getWidth(), clipHeight);
        dstRect = new Rect(0, frontWaveBitmap.getHeight() - clipHeight,
                frontWaveBitmap.getWidth(), frontWaveBitmap.getHeight());
    }

    private void updateRects(int w, int h) {
        // The left window moves right from x 0 while the right one moves left from its right end,
        // so the two waves run in opposite directions. The w and h arguments are not used.
        leftSrcRect.set((int) waveOffset, 0, (int) (frontWaveBitmap.getWidth() + waveOffset), clipHeight);
        rightSrcRect.set((int) (rightWaveBitmap.getWidth() - frontWaveBitmap.getWidth() - waveOffset),  0, (int) (rightWaveBitmap.getWidth() - waveOffset), clipHeight);
    }

    public void setPercent(final float percent) {
        // Posted so the work runs on the UI thread after pending layout, by which time the bitmaps
        // have their scaled size.
        post(new Runnable() {
            @Override
            public void run() {
                fillPercent = percent;
                clipHeight = (int) (frontWaveBitmap.getHeight() * percent / 100.0f);
                leftSrcRect.set(leftWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                        leftWaveBitmap.getWidth(), clipHeight);
                rightSrcRect.set(rightWaveBitmap.getWidth() - frontWaveBitmap.getWidth(), 0,
                        rightWaveBitmap.getWidth(), clipHeight);
                dstRect.set(0, frontWaveBitmap.getHeight() - clipHeight,
                        frontWaveBitmap.getWidth(), frontWaveBitmap.getHeight());

                if (waveAnimator == null) {
                    // The animated range is the right wave's extra width when the animator is
                    // first built; later calls do not change it.
                    waveAnimator = ValueAnimator.ofFloat(0,rightWaveBitmap.getWidth()-frontWaveBitmap.getWidth());
                    // One linear sweep takes 3.8 s and then restarts from 0.
                    waveAnimator.setDuration(3800);
                    waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            waveOffset = (float) animation.getAnimatedValue();
                            updateRects(getWidth(), getHeight());
                            invalidate();
                        }
                    });
                    waveAnimator.setRepeatMode(ValueAnimator.RESTART);
                    waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    waveAnimator.setInterpolator(new LinearInterpolator());
                } else {
                    // Cancelling before start makes each setPercent call restart the sweep from
                    // offset 0.
                    waveAnimator.cancel();
                }
                waveAnimator.start();
            }
        });

    }
}
