// Stand-in for uCrop's TransformImageView (not served): an ImageView that loads the image behind a
// Uri, downsampled to the largest size it shows, and draws it through a matrix that can be moved
// and scaled.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    protected final Matrix currentImageMatrix = new Matrix();
    protected Bitmap bitmap;
    /** How many source pixels one bitmap pixel stands for. */
    protected int sampleSize = 1;
    protected Uri outputUri;
    protected TransformImageListener transformImageListener;
    protected boolean imageLaidOut;
    private int maxBitmapSize;

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Never called in this stub, which has no rotation, unlike uCrop, whose postRotate reports
         * the new angle here.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** The longest side a loaded bitmap may have: the screen's diagonal. */
    public int getMaxBitmapSize() {
        if (maxBitmapSize <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            maxBitmapSize = (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        }
        return maxBitmapSize;
    }

    /**
     * Loads the image to crop and remembers where the crop goes; a Uri that can't be read or
     * decoded throws.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        // This stub decodes on the calling thread and throws on failure, while uCrop's
        // TransformImageView loads the bitmap in the background and reports failure through
        // onLoadFailure.
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imageUri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot read image " + imageUri);
        }
        int max = getMaxBitmapSize();
        sampleSize = 1;
        while (options.outWidth / sampleSize > max || options.outHeight / sampleSize > max) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // No EXIF orientation is applied here, unlike uCrop, so a photo stored rotated is shown as
        // stored.
        Bitmap loaded = decode(imageUri, options);
        if (loaded == null) {
            throw new IOException("Cannot decode image " + imageUri);
        }
        bitmap = loaded;
        imageLaidOut = false;
        setImageBitmap(loaded);
        requestLayout();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open image " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null && !imageLaidOut && getWidth() > 0 && getHeight() > 0) {
            imageLaidOut = true;
            onImageLaidOut();
        }
    }

    /** Called once the loaded image and the view both have their size. */
    protected void onImageLaidOut() {
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }
}
