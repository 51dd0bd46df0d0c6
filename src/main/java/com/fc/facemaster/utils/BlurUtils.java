/*
 * Blurs bitmaps, or snapshots of views, off the main thread and delivers the result on it. Each
 * path emits the bitmap, runs StackBlur on an io thread with a 15 dp radius converted to pixels,
 * and receives the result on the main thread. applyBlur also makes the destination image, the
 * locker view and the source view visible. The resulting Disposable is handed to addDisposable
 * when the activity is a BaseActivity.
 */
package com.fc.facemaster.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.utils.BitmapUtils;
import com.fc.lib_common.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BlurUtils {

    public interface BlurCallback {
        void onBlurred(Bitmap bitmap);
    }


    public static void blurBitmap(Activity activity, Bitmap target, BlurCallback callback) {
        // For a finishing activity or a missing or recycled bitmap, the call returns without
        // blurring and without calling the callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (target == null || target.isRecycled()) {
            return;
        }

        // Placing observeOn(io) before map makes the blur run on an io thread; the second
        // observeOn moves delivery to the main thread.
        Disposable disposable = Observable.just(target).observeOn(Schedulers.io()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap sourceBitmap) throws Exception {
                // The radius is ScreenUtils.dp2px(15), so it scales with screen density.
                return net.qiujuer.genius.blur.StackBlur.blurNatively(sourceBitmap, ScreenUtils.dp2px(15.0F), true);
            }
        }).unsubscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (callback != null) {
                    callback.onBlurred(bitmap);
                }
            }
        });

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDisposable(disposable);
        }

    }

    public static void blurView(Activity activity, View target, ImageView container, View locker) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Snapshots the view in RGB_565, which uses two bytes per pixel instead of the four of
        // ARGB_8888; a null snapshot ends the call.
        Bitmap originBitmap = BitmapUtils.createBitmapFromView(target, Bitmap.Config.RGB_565);
        if (originBitmap == null) {
            return;
        }

        // No callback here, so the blurred bitmap only reaches the views.
        applyBlur(activity, originBitmap, target, container, locker, null);
    }

    public static void blurView(Activity activity, View target, ImageView container, View locker, BlurCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Bitmap originBitmap = BitmapUtils.createBitmapFromView(target, Bitmap.Config.RGB_565);
        if (originBitmap == null) {
            return;
        }

        applyBlur(activity, originBitmap, target, container, locker, callback);
    }

    public static void applyBlur(Activity activity, Bitmap sourceBitmap, View originView, final ImageView dstView, final View locker, final BlurCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        Disposable disposable = Observable.just(sourceBitmap).observeOn(Schedulers.io()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap sourceBitmap) throws Exception {
                return net.qiujuer.genius.blur.StackBlur.blurNatively(sourceBitmap, ScreenUtils.dp2px(15.0F), true);
            }
        }).unsubscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // This runs on the main thread, which these view updates require; dstView and
                // locker must be non-null.
                dstView.setVisibility(View.VISIBLE);
                dstView.setImageBitmap(bitmap);
                locker.setVisibility(View.VISIBLE);
                originView.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onBlurred(bitmap);
                }
            }
        });

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDisposable(disposable);
        }

    }


}
