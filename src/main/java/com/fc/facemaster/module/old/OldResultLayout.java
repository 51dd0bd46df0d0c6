/*
 * Shows the aging result: the original photo, two progressively aged photos stacked on each other,
 * and a seek bar that sets the displayed age. setData stores the result and starts both image
 * loads. Once both aged bitmaps arrive, a short animation sweeps the seek bar and the bar is
 * enabled. Each seek update turns progress into an age and crossfades the two aged images. When
 * the original photo loads, face function 1's needCover decides whether a blurred cover and the
 * report button appear over the aged image.
 */
package com.fc.facemaster.module.old;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.OldSeekBar;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.image.RoundedCornersCropTransformation;
import com.fc.lib_common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class OldResultLayout extends ConstraintLayout implements OldSeekBar.OnSeekBarActionListener {

    @BindView(R.id.io)
    ImageView mOldImageView;
    @BindView(R.id.ip)
    ImageView mOldMoreImageView;
    @BindView(R.id.iq)
    ImageView mOriginImageView;

    @BindView(R.id.r3)
    TextView mCurAgeText;

    @BindView(R.id.hj)
    ImageView mBlurImageView;

    @BindView(R.id.bk)
    BreatheAnimButton mGetReportBtn;

    @BindView(R.id.jk)
    OldSeekBar mOldSeekBar;

    /**
     * Created only after both aged images load; cancelled and cleared as soon as the user starts
     * dragging.
     */
    private ValueAnimator animator;
    /**
     * Read on every seek update; the bar is enabled only by startAnimation, which setData's image
     * load reaches, so this is set before any user drag.
     */
    private OldReportResult reportResult;
    /**
     * Counts calls to loadOldImages; its guard lets only the first two calls send requests.
     */
    private int loadAttempts;

    public OldResultLayout(Context context) {
        this(context, null);
    }

    public OldResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because initSeekBar uses mOldSeekBar, which is null until bound.
        ButterKnife.bind(this);
        initSeekBar();
    }

    private void initSeekBar() {
        // Stays disabled until both aged bitmaps have loaded; startAnimation enables it.
        mOldSeekBar.setEnabled(false);
        mOldSeekBar.setListener(this);
    }

    public void setData(OldReportResult oldReportResult) {
        // A null result leaves the current views and stored result unchanged.
        if (oldReportResult == null)
            return;

        reportResult = oldReportResult;

        // 原图
        loadOriginImage();

        // 衰老图，更老图(最多加载两次)
        loadOldImages();

        // 年龄
        String curAge = String.valueOf(oldReportResult.mCurrentAge);
        mCurAgeText.setText(curAge);
        mOldSeekBar.setCurrentAge(oldReportResult.mCurrentAge);

        // 查看完整报告按钮
        mGetReportBtn.setText(getContext().getString(R.string.e3, oldReportResult.mCurrentAge));

        // The selected age starts at the current age and is overwritten by each seek update.
        oldReportResult.mCurSelectedAge = oldReportResult.mCurrentAge;
    }

    private void loadOriginImage() {
        RequestOptions options = new RequestOptions().transform(
                new RoundedCornersCropTransformation(0, 0));
        // Uses the first local image, or an empty string when the list is null or empty.
        String url = reportResult.getLocalImages() != null && !reportResult.getLocalImages().isEmpty()
                ? reportResult.getLocalImages().get(0) : "";
        // The decoded bitmap drives the blur decision; the error handler is empty, so a failed
        // load leaves the blur views as they are.
        Disposable disposable = ImageLoaderManager.getInstance().loadObservable(getContext(),
                url, options, mOriginImageView)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            updateBlurState(bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        ((ReportResultActivity) getContext()).addDisposable(disposable);
    }

    private void loadOldImages() {
        // The increment happens before the check, so the third and later calls return without
        // loading.
        loadAttempts++;
        if (loadAttempts > 2)
            return;

        String oldUrl = reportResult.mOldImageUrl;
        String oldMoreUrl = reportResult.mOldMoreImageUrl;

        RequestOptions options = new RequestOptions().transform(
                new RoundedCornersCropTransformation(0, 0));
        // zip waits for one bitmap from each load and pairs them; the pair counts as a success
        // only when both are non-null.
        Disposable disposable = Observable.zip(
                ImageLoaderManager.getInstance().loadObservable(getContext(), oldUrl, options, mOldImageView),
                ImageLoaderManager.getInstance().loadObservable(getContext(), oldMoreUrl, options, mOldMoreImageView),
                new BiFunction<Bitmap, Bitmap, Boolean>() {
                    @Override
                    public Boolean apply(Bitmap oldBitmap, Bitmap oldMoreBitmap) throws Exception {
                        return oldBitmap != null && oldMoreBitmap != null;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // With a failure or a null bitmap no animation runs, and the seek bar
                        // stays disabled.
                        if (success) {
                            LogUtil.log("OldResultLayout", "load images success!!!");
                            startAnimation();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.log("OldResultLayout", throwable.getMessage());
                    }
                });

        ((ReportResultActivity) getContext()).addDisposable(disposable);
    }

    private void updateBlurState(Bitmap bitmap) {
        // Face function 1's needCover flag chooses between the blurred cover and hiding it.
        if (FunctionRegistry.getInstance().getFaceFunction(1).needCover()) {
            // 设置模糊
            showBlurredImage(bitmap);
        } else {
            // 隐藏模糊
            hideBlurViews();
        }
    }

    public void hideBlurViews() {
        mBlurImageView.setVisibility(GONE);
        mGetReportBtn.setVisibility(GONE);
    }

    @SuppressLint("CheckResult")
    private void showBlurredImage(Bitmap bitmap) {
        // A recycled bitmap cannot be copied, so nothing is blurred in that case.
        if (bitmap == null || bitmap.isRecycled())
            return;

        //获取需要高斯模糊的图片
        Bitmap tempBitmap = bitmap.copy(bitmap.getConfig(), true);
        // The blur works on a mutable copy, so the bitmap shown in the original view is left
        // untouched.
        BlurUtils.applyBlur((Activity) getContext(), tempBitmap, mOldImageView,
                mBlurImageView, mGetReportBtn, null);
    }

    @Override
    public void onProgressUpdate(SeekBar seekBar, int progress, float progressValue) {
        // Interpolates linearly between the current age and mOldMoreAge and truncates; current 30,
        // old-more 70, progressValue 0.25 gives 30 + 40 * 0.25 = 40.
        int curAge = (int) (reportResult.mCurrentAge +
                (reportResult.mOldMoreAge - reportResult.mCurrentAge) * progressValue);
        mCurAgeText.setText(String.valueOf(curAge));
        mOldSeekBar.setCurrentAge(curAge);
        mGetReportBtn.setText(getContext().getString(R.string.e3, curAge));
        reportResult.mCurSelectedAge = curAge;

        // Crossfades in two halves: at progress 25 the first aged image has alpha 0.5 and the
        // second 0; at 75 the first is fully opaque and the second has alpha 0.5.
        if (progress <= 50) {
            mOldImageView.setAlpha(progress / 50f);
            mOldMoreImageView.setAlpha(0);
        } else {
            mOldImageView.setAlpha(1);
            mOldMoreImageView.setAlpha((progress - 50) / 50f);
        }
    }

    @Override
    public void onTrackingStart(SeekBar seekBar) {
        // Stops the intro sweep so it does not keep moving the bar while the user drags.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onTrackingStop(SeekBar seekBar) {
    }

    private void startAnimation() {
        // Keyframes are evenly spaced, so over 3000 ms with a linear interpolator progress runs
        // from 0 to 100 in the first 1500 ms, then back to 50.
        animator = ValueAnimator.ofInt(0, 100, 50).setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mOldSeekBar.setProgress(value);
            }
        });
        animator.start();
        // Enabled only here, after both aged images have loaded.
        mOldSeekBar.setEnabled(true);
    }

    @OnClick({R.id.bk})
    public void onClick() {
        // Acts only when hosted by ReportResultActivity; the click stat is reported after either
        // branch.
        if (getContext() instanceof ReportResultActivity) {
            ReportResultActivity activity = (ReportResultActivity) getContext();
            if (UserInfoManager.getInstance().isVip()) {
                SubscribeManager.startPurchase(activity, 4);
            } else {
                activity.openSubscribe();
            }

            // 点击埋点上报
            StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_get_report")
                    .withPageStat(String.valueOf(1)));
        }
    }
}
