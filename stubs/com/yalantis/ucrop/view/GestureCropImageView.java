// Stand-in for uCrop's GestureCropImageView (not served): shows the image under the crop area,
// lets the user move it and pinch to scale it (rotation gestures are not rebuilt), keeps the crop
// area covered, and writes the part under the crop area as the output image.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean scaleEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /** Rotation gestures are not rebuilt: the image never rotates, whatever is set here. */
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** The crop area in this view's coordinates; the image is placed anew to fill it. */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        targetAspectRatio = rect.width() / rect.height();
        if (imageLaidOut) {
            placeImage();
        }
    }

    @Override
    protected void onImageLaidOut() {
        placeImage();
        super.onImageLaidOut();
    }

    /** Scales the image to just cover the crop area and centres it there. */
    private void placeImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(currentImageMatrix);
    }

    private RectF getImageRect() {
        RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentImageMatrix.mapRect(imageRect);
        return imageRect;
    }

    /** Scales up and moves the image where needed so no part of the crop area is left uncovered. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        RectF imageRect = getImageRect();
        float scale = Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height());
        if (scale > 1) {
            postScale(scale, cropRect.centerX(), cropRect.centerY());
            imageRect = getImageRect();
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.left > cropRect.left) {
            dx = cropRect.left - imageRect.left;
        } else if (imageRect.right < cropRect.right) {
            dx = cropRect.right - imageRect.right;
        }
        if (imageRect.top > cropRect.top) {
            dy = cropRect.top - imageRect.top;
        } else if (imageRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - imageRect.bottom;
        }
        postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    /**
     * Writes the image under the crop area to the output Uri, no larger than the maximum result
     * size, and reports the crop's offset in the source image and the written size.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty() || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("No image or crop area"));
            return;
        }
        setImageToWrapCropBounds();
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        float scale = 1;
        if (maxResultImageSizeX > 0) {
            scale = Math.min(scale, (float) maxResultImageSizeX / width);
        }
        if (maxResultImageSizeY > 0) {
            scale = Math.min(scale, (float) maxResultImageSizeY / height);
        }
        if (scale < 1) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        }
        try {
            // The output Uri is a file Uri, as uCrop requires.
            OutputStream out = new FileOutputStream(outputUri.getPath());
            try {
                cropped.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(outputUri, left * sampleSize, top * sampleSize, cropped.getWidth(), cropped.getHeight());
    }
}
