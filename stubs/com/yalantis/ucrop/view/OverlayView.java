// Stand-in for uCrop's OverlayView (not served): lays the crop area of the target aspect ratio
// inside its padding, dims everything outside it (a circle or a rectangle), optionally with a frame
// and a grid, and tells the crop image view where the area is.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike uCrop's OverlayView, this stub has no freestyle mode and handles no touches, so the user
 * can never drag or resize the crop frame; the area changes only when the view is laid out again.
 */
public class OverlayView extends View {

    /** Told each time the crop area is laid out. */
    interface CropRectListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private int dimmedColor = 0x8c000000;
    private boolean circleDimmedLayer;
    private boolean cropCenter = true;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private float targetAspectRatio = 1;
    private CropRectListener cropRectListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    void setCropRectListener(CropRectListener listener) {
        cropRectListener = listener;
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    /** Whether the crop area is centred vertically in the padded space, or placed at its top. */
    public void setCropCenter(boolean cropCenter) {
        this.cropCenter = cropCenter;
        requestLayout();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cropWidth = Math.min(width, height * targetAspectRatio);
        float cropHeight = cropWidth / targetAspectRatio;
        float cropLeft = getPaddingLeft() + (width - cropWidth) / 2;
        float cropTop = getPaddingTop() + (cropCenter ? (height - cropHeight) / 2 : 0);
        cropViewRect.set(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight);
        if (cropRectListener != null) {
            cropRectListener.onCropRectUpdated(cropViewRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        if (circleDimmedLayer) {
            dimPath.addOval(cropViewRect, Path.Direction.CW);
        } else {
            dimPath.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(dimPath, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            // The grid here is fixed at two white lines each way, while uCrop's OverlayView lets
            // the row and column counts and the colours be set.
            for (int i = 1; i < 3; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / 3;
                float y = cropViewRect.top + cropViewRect.height() * i / 3;
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, linePaint);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, linePaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, linePaint);
        }
    }
}
