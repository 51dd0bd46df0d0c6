/*
 * Extends the inherited rounded-corner transformation by first passing the pool, the incoming
 * bitmap and the output size through TransformationUtils.centerCrop, then giving that intermediate bitmap to the parent's transform,
 * so the parent works on the centerCrop result.
 */
package com.fc.lib_common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>备注：   圆角处理
 */
public class RoundedCornersCropTransformation extends RoundedCornersTransformation {

    /**
     * Radius and margin go to the parent unchanged.
     */
    public RoundedCornersCropTransformation(int radius, int margin) {
        super(radius, margin);
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return super.transform(context, pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), outWidth, outHeight);
    }
}
