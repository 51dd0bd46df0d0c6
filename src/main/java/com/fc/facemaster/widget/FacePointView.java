/*
 * Draws a face's landmark points over a loaded photo and shows them only inside a horizontal band
 * that a mask bitmap shapes and a scan animation moves. setImageBitmap records the photo's pixel
 * size, and setFaceData stores the landmarks and starts the animator. Each animation tick moves
 * clipRect through updateClipRect and redraws. onDraw paints the points into an offscreen layer,
 * scaled from photo coordinates to view size, then multiplies that layer by the mask so only the
 * points under it remain.
 */
package com.fc.facemaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceInfo;
import com.fc.facemaster.api.bean.LankmarkDTO;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.utils.ScreenUtils;

public class FacePointView extends ImageView {

    /**
     * Decoded once at construction. Its height sets the height of the visible band, and its alpha
     * decides which point pixels survive.
     */
    private Bitmap maskBitmap;
    private PorterDuffXfermode xfermode;
    private Paint paint;
    private Rect maskSrcRect;
    /**
     * Band where points are drawn and where the mask is stretched to. It starts at the top of the
     * view with the full screen width, and updateClipRect repositions it to the view's width
     * during the scan.
     */
    private Rect clipRect;

    private FaceInfo faceInfo;
    /**
     * 图片的原始尺寸，用于缩放画点
     */
    private int imageWidth = 300;
    private int imageHeight = 300;

    /**
     * Counts down from 1 to 0 while the animator plays; updateClipRect turns it into the band's
     * position.
     */
    private float scanProgress = 0f;//0-1
    private ValueAnimator animator;

    public FacePointView(Context context) {
        this(context,null);
    }

    public FacePointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FacePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lg);
        maskSrcRect = new Rect(0,0, maskBitmap.getWidth(), maskBitmap.getHeight());

        clipRect = new Rect(0,0, ScreenUtils.screenWidth,maskBitmap.getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Points in FaceInfo are in the photo's pixel space, so the size is kept for the scale in
        // onDraw. Until a bitmap arrives, 300 by 300 is used.
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceInfo != null) {
            // The offscreen layer lets the DST_IN mask below clear only the points, not the photo
            // that super.onDraw has already drawn.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            canvas.clipRect(clipRect);
            canvas.save();
            // Maps photo coordinates to view coordinates. A 600 by 800 photo in a 300 by 400 view
            // scales by 0.5, so a point at (200, 400) lands at (100, 200). The radius is scaled
            // too: with density 3 it is 2 photo pixels, which is 1 view pixel.
            canvas.scale(((float) getWidth()) / imageWidth, ((float) getHeight()) / imageHeight);
            for (LankmarkDTO.LankmarkPoint point : faceInfo.mLandmark.getKeyPoints()) {
                canvas.drawCircle(point.x, point.y, 0.5f+ ScreenUtils.density * 0.5f, paint);
            }
            // Drops the scale so the mask is drawn in view coordinates; the second restore pops
            // the layer and composites it.
            canvas.restore();

            // keep only the points covered by the scan mask
            paint.setXfermode(xfermode);
            // The mask is stretched over the whole band, and DST_IN keeps each point pixel only as
            // far as the mask is opaque at that spot.
            canvas.drawBitmap(maskBitmap, maskSrcRect, clipRect, paint);
            // Cleared so that later draws with the shared paint, including next frame's saveLayer,
            // are not composited with DST_IN.
            paint.setXfermode(null);
            canvas.restore();
        }
    }


    public void setFaceData(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
        // The scan restarts each time new data arrives.
        startScanAnimation();
        invalidate();
    }

    public void loadImage(String url) {
        loadImage(url, true);
    }

    public void loadImage(String url, boolean centerCrop){
        RequestOptions options = new RequestOptions();
        if (centerCrop) {
            options = options.centerCrop();
        }
        // The bitmap goes through setImageBitmap, so the photo size used for the point scale is
        // updated with it.
        ImageLoaderManager.getInstance().loadTarget(getContext(), url,options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setImageBitmap(resource);
            }
        });
    }

    private void updateClipRect(int w, int h) {
        // Places the band by progress. With an 800 px view and a 200 px mask, progress 1 gives top
        // 800 (band below the view), 0.5 gives 700 and 0 gives 600, so the band rises until it
        // rests on the bottom edge.
        int top = (int) (h - maskBitmap.getHeight() + maskBitmap.getHeight() * scanProgress);
        clipRect.set(0,top,w,top + maskBitmap.getHeight());
    }

    public void startScanAnimation() {
        scanProgress = 0;
        if (animator == null) {
            // Built once and reused. Counting from 1 to 0 over 2 seconds with a linear
            // interpolator moves the band at a steady rate.
            animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scanProgress = (float) animation.getAnimatedValue();
                    updateClipRect(getWidth(), getHeight());
                    invalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
        } else {
            // A running scan is cancelled so that start begins again from 1.
            animator.cancel();
        }
        animator.start();
    }

}
