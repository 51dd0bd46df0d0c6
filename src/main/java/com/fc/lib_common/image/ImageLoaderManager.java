/*
 * A process-wide singleton that forwards load requests to a replaceable ImageLoader. It also wraps
 * a target-based load for io.reactivex so a caller can receive the bitmap. loadObservable passes a
 * new BitmapLoadSubscriber to Observable.create. When that subscriber's subscribe method receives an emitter, it stores
 * the emitter and starts the load. Later, the target's callbacks set the bitmap on the view and
 * push it, or report an error, through that stored emitter.
 */
package com.fc.lib_common.image;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <p>备注：   图片库管理
 */
public class ImageLoaderManager {
    //使用静态内部类实现的单例
    private static class SingletonHolder{
        /**
         * Created on the first getInstance call because of JVM class-initialization rules, which
         * also guarantee a single instance across threads.
         */
        private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();
    }
    public static ImageLoaderManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Every load delegates to this field. Replacing it through setImageLoader affects all later
     * calls, including subscribers created earlier, because they read the field only when
     * subscribe runs.
     */
    private ImageLoader loader;
    private ImageLoaderManager(){
        setImageLoader(new ImageLoader());
    }
    /**
     * A null loader is stored as-is, so later loads would throw NullPointerException.
     */
    public void setImageLoader(ImageLoader imageLoader){
        this.loader = imageLoader;
        }

    /* 加载方式 */
    public void load(Context ctx, String url, RequestOptions options, ImageView imageView){
        loader.into(ctx, url, options, imageView);
    }

    /* 加载方式 */
    public void loadTarget(Context ctx, String url, RequestOptions options, Target<Bitmap> target){
        loader.intoTarget(ctx, url, options, target);
    }

    //加载到 ImageView 的同时，通过返回的被观察者把 Bitmap 回传给订阅者
    public Observable<Bitmap> loadObservable(Context ctx, String url, RequestOptions options, ImageView imageView){
        // The load itself is started from BitmapLoadSubscriber.subscribe, which receives the emitter, not
        // from this method.
        return Observable.create(new BitmapLoadSubscriber(ctx, url, options, imageView)).subscribeOn(AndroidSchedulers.mainThread());
    }

    //实例 ViewTarget对象，将Bitmap 设置到 ImageView 中并回传给订阅者，加载失败时回传错误
    class BitmapLoadSubscriber implements ObservableOnSubscribe<Bitmap> {
        private Context context;
        private String url;
        private RequestOptions options;
        /**
         * Stays null until subscribe runs. The target callbacks ignore results that arrive before an
         * emitter is set or after it is disposed.
         */
        ObservableEmitter<Bitmap> emitter;
        ImageViewTarget<Bitmap> target;
        public BitmapLoadSubscriber(Context ctx, String url, RequestOptions options, ImageView imageView) {
            this.context = ctx;
            this.url = url;
            this.options = options;
            // Built once per subscriber, so each loadObservable call gets its own target bound to
            // the given ImageView.
            target = new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    if(emitter == null) return;
                    if(emitter.isDisposed()) return;
                    // A null bitmap emits nothing and does not complete the stream.
                    if(resource != null) {
                        view.setImageBitmap(resource);
                        // One bitmap is emitted and then the stream completes, so subscribers see
                        // at most one value.
                        emitter.onNext(resource);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // super.onLoadFailed is called before the early returns, so it runs even when no emitter
                    // is set.
                    super.onLoadFailed(errorDrawable);
                    if(emitter == null) return;
                    if (emitter.isDisposed()) return;
                    // Every failure is reported as NetworkErrorException, whatever its actual
                    // cause.
                    emitter.onError(new NetworkErrorException());
                }
            };
        }

        @Override
        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
            // The emitter must be stored before the load starts, so that callbacks fired during
            // intoTarget can reach it.
            emitter = e;
            loader.intoTarget(context, url, options, target);
        }
    }

}
