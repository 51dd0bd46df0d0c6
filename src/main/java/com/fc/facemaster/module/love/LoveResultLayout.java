/*
 * Shows a love match result. setData feeds two local photo paths and a match score into a Lottie
 * animation, loads the same photos into two avatar views and sets the description text. When
 * FunctionRegistry reports that face function 8 needs a cover, the animation is set to its final
 * frame and the area is blurred behind the get-report button; otherwise the content shows
 * directly. The get-report button leads to purchase or subscription, and the other bound view
 * hands the two photos to a new BabyFunction. Views are bound in onFinishInflate, so setData must
 * only be called after inflation.
 */
package com.fc.facemaster.module.love;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.function.BabyFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.utils.BitmapUtils;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.FileUtils;
import com.fc.lib_common.utils.ScreenUtils;

import java.io.InputStream;
import java.util.List;

public class LoveResultLayout extends ConstraintLayout {

    /**
     * These fields are filled by ButterKnife in onFinishInflate and are null before it.
     */
    @BindView(R.id.kb)
    BaseLottieAnimationView mLottieLove;
    @BindView(R.id.hh)
    ImageView mAvatarView1;
    @BindView(R.id.hi)
    ImageView mAvatarView2;
    @BindView(R.id.rx)
    TextView   mLoveDescText;
    @BindView(R.id.hu)
    ImageView mBlurImageView;
    @BindView(R.id.bk)
    BreatheAnimButton mGetReportBtn;
    @BindView(R.id.ch)
    ViewGroup mContentLayout;

    public LoveResultLayout(Context context) {
        this(context, null);
    }

    public LoveResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in the constructors because child views only exist once
        // inflation has finished.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bk, R.id.jj})
    public void onClick(View v) {
        // Drops clicks that the shared ClickFilter rejects, on top of the debouncing added by the
        // binding.
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        // Clicks do nothing unless the layout sits in a ReportResultActivity, since both actions
        // need that activity's methods.
        if (getContext() instanceof ReportResultActivity) {
            ReportResultActivity activity = (ReportResultActivity) getContext();
            switch (v.getId()) {
                case R.id.bk:
                    // VIP users go to startPurchase with 9 and other users go to openSubscribe.
                    // The stat event below is sent in both cases.
                    if (UserInfoManager.getInstance().isVip()) {
                        SubscribeManager.startPurchase(activity, 9);
                    } else {
                        activity.openSubscribe();
                    }

                    StatEvent statEvent = new StatEvent()
                            .withOpCode("scan_click_get_report")
                            .withPageStat(String.valueOf(8));
                    StatUploader.reportOptStat(statEvent);
                    break;
                case R.id.jj:
                    // Reuses the current function's first two images when it has at least two;
                    // otherwise the baby function starts by taking pictures. The activity finishes
                    // in both cases.
                    BaseFaceFunction currFun = activity.getFunction();
                    BabyFunction babyFun = new BabyFunction();
                    List<BaseFaceFunction.Image> images = currFun.getImages();
                    if (images == null || images.size() < 2) {
                        babyFun.startTakePic(activity);
                    } else {
                        // Both images are read and handed to babyFun before clearImages runs on
                        // the current function.
                        babyFun.addImage(images.get(0));
                        babyFun.addImage(images.get(1));
                        currFun.clearImages();
                        babyFun.nextAfterCrop(activity);
                    }
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Needs a non-null result with at least two local image paths. Otherwise the call does nothing
     * and the view keeps its previous state.
     */
    public void setData(final LoveReportResult result) {
        if (result != null && result.getLocalImages() != null && result.getLocalImages().size() >= 2) {
            final String path1 = result.getLocalImages().get(0);
            final String path2 = result.getLocalImages().get(1);
            // replaces the animation's placeholder images with the two photos and the score label
            mLottieLove.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inScaled = true;
                    opts.inDensity = ScreenUtils.densityDpi;
                    Bitmap bitmap = null;
                    String picPath = null;
                    switch (lottieImageAsset.getFileName()) {
                        case "img_7.png":
                            picPath = path1;
                            break;
                        case "img_9.png":
                            picPath = path2;
                            break;
                        case "img_0.png":
                            // The label view is inflated without a parent, measured with
                            // UNSPECIFIED specs so it takes its natural size, then laid out at
                            // 0,0. Without measure and layout it would have no size to draw into.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.c6, null);
                            TextView textView = view.findViewById(R.id.ry);
                            int matchScore = result.mLoveMatchScore;
                            // The score is the format argument of string h6; for example, a score
                            // of 86 is inserted into that string.
                            textView.setText(getContext().getString(R.string.h6, matchScore));
                            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                            return BitmapUtils.createBitmapFromView(view, Bitmap.Config.ARGB_8888);
                    }
                    try {
                        // A null or empty path, or a file that no longer exists, falls back to the
                        // bundled asset with the requested name.
                        if (TextUtils.isEmpty(picPath) || !FileUtils.isFileExists(picPath)) {
                            try (InputStream in = getContext().getAssets().open("lottie/love_result/images/" +
                                    lottieImageAsset.getFileName())) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                        } else {
                            bitmap = BitmapFactory.decodeFile(picPath, opts);
                            // Decoded photos pass through scaleBitmap with 420 before Lottie draws
                            // them.
                            bitmap = BitmapUtils.scaleBitmap(bitmap, 420, false);
                        }
                    } catch (Exception e) {
                        // Decode and asset failures are only logged; the finally block below then
                        // supplies the placeholder.
                        e.printStackTrace();
                    } finally {
                        // fall back to a bundled placeholder image
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
                        }
                    }
                    return bitmap;
                }
            });
            // In the covered state the animation jumps straight to its final frame instead of
            // calling playAnimation().
            if (FunctionRegistry.getInstance().getFaceFunction(8).needCover()) {
                mLottieLove.setProgress(1);
            } else {
                mLottieLove.playAnimation();
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // The same two paths also feed the avatar views.
            ImageLoaderManager.getInstance().load(getContext(), path1, options, mAvatarView1);
            ImageLoaderManager.getInstance().load(getContext(), path2, options, mAvatarView2);
            mLoveDescText.setText(result.mLoveMatchDetails);
            // Runs last, so a covered result is blurred only after all of its content has been
            // set.
            updateBlurState();
        }
    }

    private void updateBlurState() {
        if (FunctionRegistry.getInstance().getFaceFunction(8).needCover()) {
            scheduleBlur();
        } else {
            showContent();
        }
    }

    /**
     * Public, so other code can uncover the result directly. It shows this layout and hides both
     * the blur image and the get-report button.
     */
    public void showContent() {
        setVisibility(VISIBLE);
        mBlurImageView.setVisibility(GONE);
        mGetReportBtn.setVisibility(GONE);
    }

    /**
     * Deferred because applyBlurBackground crops by this view's size and screen position, which
     * are only known after layout; a zero width or height would make Bitmap.createBitmap throw.
     * Above M a posted runnable is used, otherwise a one-shot global layout listener.
     */
    private void scheduleBlur() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyBlurBackground(mBlurImageView);
                }
            });
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first, so later layout passes do not blur again.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyBlurBackground(mBlurImageView);
                }
            });
        }
    }

    private void applyBlurBackground(ImageView blurView) {
        // Takes a snapshot of the activity's hq view in RGB_565, which uses half the memory of
        // ARGB_8888.
        Bitmap bmp = BitmapUtils.createBitmapFromView(((Activity) getContext()).findViewById(R.id.hq), Bitmap.Config.RGB_565);
        int[] locations = new int[2];
        getLocationOnScreen(locations);
        // Crops a region as wide and tall as this layout, starting at x 0 and at this layout's
        // screen y. For example, a layout at y 600 that is 800 tall needs a snapshot at least 1400
        // tall, or createBitmap throws.
        Bitmap decorBmp = Bitmap.createBitmap(bmp, 0, locations[1], getWidth(), getHeight());
        // The cropped region becomes a temporary background, so the layout shows what lies behind
        // it while BlurUtils works.
        this.setBackground(new BitmapDrawable(getContext().getResources(), decorBmp));
        BlurUtils.blurView((Activity) getContext(), this, blurView, mGetReportBtn,
                new BlurUtils.BlurCallback() {
                    @Override
                    public void onBlurred(Bitmap blurBitmap) {
                        // Once the blurred bitmap is ready, the temporary background is dropped.
                        setBackground(null);
                    }
                });
    }

    /**
     * Null until onFinishInflate has bound it.
     */
    public ViewGroup getContentLayout() {
        return mContentLayout;
    }
}
