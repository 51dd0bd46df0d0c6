/*
 * Starts bitmap loads from a path into either an ImageView or a target, but only after
 * checkContext confirms that the context is usable. Both entry points follow the same steps:
 * guard, build a request chain from the context and path, apply the optional request options, then
 * hand over the destination. Nothing is stored on the instance between calls.
 */
package com.fc.lib_common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p>备注：   基于 Glide 的图片加载
 */
public class ImageLoader {

    /* 检查context的状态 */
    private boolean checkContext(Context context){

        // 判断 是否为空
        if(context == null){
            Log.e("ImageLoader", "You cannot start a load on a null Context");
            // A null context is rejected after logging, so the caller gets no load and no error
            // beyond the log entry.
            return false;
        }

        // 判断 activity有效性
        if(context instanceof Activity) {

            //官方在4.2 以上才添加这个 api，请注意下兼容性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                //拿到传入context内的 状态，如果已经销毁，则跳出这个修改（加载图片）操作
                if (((Activity)context).isDestroyed()) {
                    Log.e("ImageLoader", "You cannot start a load for a destroyed activity");
                    return false;
                }
            }

            //如果 activity处于一个结束中的状态了，也跳出了这次修改（加载图片）操作
            if (((Activity)context).isFinishing()) {
                // This check runs on every API level, so devices older than API 17, which skip the
                // isDestroyed check, still reject a finishing activity.
                Log.e("ImageLoader", "You cannot start a load for a finishing activity");
                return false;
            }
        }
        // Non-Activity contexts, such as an application context, always pass.
        return true;
    }

    //使用Glide 直接加载到ImageView 内
    public void into(Context ctx, final String path, final RequestOptions options, final ImageView imageView){
        // Returns silently when the check fails; the view is not touched by this method.
        if(!checkContext(ctx)) return;

        //通过 path 加载一个 Bitmap 到 ImageView
        final RequestBuilder<Bitmap> requestBuilder = Glide.with(ctx).asBitmap().load(path);

        // Null options are skipped, so no extra options are applied to the chain.
        if(options != null){
            requestBuilder.apply(options);
        }
        requestBuilder.into(imageView);
    }

    //使用Glide 直接加载到 Target 内
    public void intoTarget(Context ctx, final String path, final RequestOptions options, final Target<Bitmap> target){
        if(!checkContext(ctx)) return;

        final RequestBuilder<Bitmap> requestBuilder = Glide.with(ctx).asBitmap().load(path);

        if(options != null){
            requestBuilder.apply(options);
        }

        // Same sequence as into; it differs only in the destination handed to the builder.
        requestBuilder.into(target);
    }
}
