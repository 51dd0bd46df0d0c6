/*
 * Shows a gender-switch result: the user's original photo beside the converted photo, with the
 * title and the two gender icons chosen from the result's other-gender value. Views are bound in
 * onFinishInflate, so setData must come after inflation. setData then starts two independent
 * loads: the original avatar, whose bitmap also feeds a blurred loading backdrop with an animation
 * and, when the face function asks for it, a blur cover with the report button; and the result
 * avatar, whose success or failure hides the loading overlay. The report button records a stat
 * event and opens a purchase or subscribe flow from the hosting ReportResultActivity.
 */
package com.fc.facemaster.module.genderswitch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.image.RoundedCornersCropTransformation;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GenderSwitchResultLayout extends ConstraintLayout {
    /**
     * Each bound field is assigned by the generated binding during onFinishInflate and stays null
     * before then.
     */
    @BindView(R.id.cm)
    ViewGroup mContentLayout;
    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.ir)
    ImageView mOriginAvatarView;
    @BindView(R.id.is)
    ImageView mOriginGenderView;
    @BindView(R.id.iw)
    ImageView mResultAvatarView;
    @BindView(R.id.he)
    ImageView mAnotherGenderView;
    @BindView(R.id.ih)
    ImageView mLoadingBgView;
    @BindView(R.id.ka)
    BaseLottieAnimationView mLoadingAnimView;
    @BindView(R.id.hj)
    ImageView mBlurImageView;
    @BindView(R.id.bk)
    BreatheAnimButton mGetReportBtn;
    public GenderSwitchResultLayout(Context context) {
        this(context, null);
    }

    public GenderSwitchResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderSwitchResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set by setData and read by both avatar loaders, which dereference it, so they only run after
     * a non-null report was stored.
     */
    private GenderSwitchResult report;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so binding here is what makes the view
        // fields usable by setData.
        ButterKnife.bind(this);
    }

    public void setData(GenderSwitchResult report) {
        // A null report leaves whatever was shown before untouched.
        if (report == null) {
            return;
        }
        this.report = report;
        // Only the exact string "female" counts; "Female" or null give false, so the title becomes
        // h5, the original icon g0 and the other icon gm. The two icons always get opposite
        // drawables.
        boolean isFemale = "female".equals(this.report.mAnotherGender);
        mTitleText.setText(isFemale ? R.string.h4 : R.string.h5);
        mOriginGenderView.setImageResource(isFemale ? R.drawable.gm : R.drawable.g0);
        mAnotherGenderView.setImageResource(!isFemale ? R.drawable.gm : R.drawable.g0);
        loadOriginAvatar();
        loadResultAvatar();
    }

    private void loadOriginAvatar() {
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersCropTransformation(0, 0));
        // Uses the first local image, falling back to an empty string when the list is null or
        // empty.
        String url = this.report.getLocalImages() != null && !this.report.getLocalImages().isEmpty() ? this.report.getLocalImages().get(0) : "";
        // On arrival the bitmap first drives the loading backdrop, then the original avatar, then
        // the cover decision. Each blur step makes its own copy.
        ImageLoaderManager.getInstance().loadTarget(getContext(), url, options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                applyLoadingBackground(bitmap);
                mOriginAvatarView.setImageBitmap(bitmap);
                updateBlurCover(bitmap);
            }
        });
    }

    private void applyLoadingBackground(Bitmap bitmap) {
        // Null or recycled bitmaps are skipped because copy() cannot work on them.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // A mutable copy is passed to the blur step, so the bitmap given to mOriginAvatarView is
        // never handed to BlurUtils.
        Bitmap blurBitmap = bitmap.copy(bitmap.getConfig(), true);
        // The context must be an Activity, or this cast throws ClassCastException.
        BlurUtils.blurBitmap((Activity) getContext(), blurBitmap, new BlurUtils.BlurCallback() {
            @Override
            public void onBlurred(Bitmap blurred) {
                // The overlay appears only once blurring has finished, and the animation restarts
                // from progress 0 at 1.5x speed.
                mLoadingBgView.setImageBitmap(blurred);
                mLoadingBgView.setVisibility(VISIBLE);

                mLoadingAnimView.setVisibility(VISIBLE);
                mLoadingAnimView.setProgress(0.f);
                mLoadingAnimView.setSpeed(1.5f);
                mLoadingAnimView.startAnim();
            }
        });
    }

    /**
     * Called from both the success and the error callback of the result load.
     */
    private void hideLoadingViews() {
        mLoadingBgView.setVisibility(INVISIBLE);
        mLoadingAnimView.setVisibility(INVISIBLE);
        mLoadingAnimView.stopAnim();
    }


    private void updateBlurCover(Bitmap bitmap) {
        // Face function 1 decides whether the result is covered by the blur and the report button,
        // or those two views are removed with GONE.
        if (FunctionRegistry.getInstance().getFaceFunction(1).needCover()) {
            blurBackground(bitmap);
        } else {
            hideBlurViews();
        }
    }

    @SuppressLint("CheckResult")
    private void blurBackground(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap blurBitmap = bitmap.copy(bitmap.getConfig(), true);
        BlurUtils.applyBlur((Activity) getContext(), blurBitmap, mResultAvatarView, mBlurImageView, mGetReportBtn, null);
    }

    /**
     * The generated binding wraps this in a debouncing listener.
     */
    @OnClick(R.id.bk)
    public void onClick() {
        // Clicks do nothing unless the context is a ReportResultActivity.
        if (getContext() instanceof ReportResultActivity) {
            ReportResultActivity activity = (ReportResultActivity) getContext();
            if (UserInfoManager.getInstance().isVip()) {
                SubscribeManager.startPurchase(activity, 13);
            } else {
                activity.openSubscribe();
            }
            // Sent after either branch, with page stat "13".
            StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_get_report").withPageStat(String.valueOf(13)));
        }
    }

    /**
     * The loading overlay is hidden on success, and on error with a network error toast.
     */
    private void loadResultAvatar() {
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersCropTransformation(0, 0));
        String url = this.report.mAnotherGenderImageUrl;
        // Glide loads straight into mResultAvatarView. The subscription is handed to a
        // BaseActivity host so it can be disposed with it. Under any other context it is not
        // tracked.
        Disposable disposable = ImageLoaderManager.getInstance().loadObservable(getContext(), url, options, mResultAvatarView)
                .subscribe(new Consumer<Bitmap>() {
                       @Override
                       public void accept(Bitmap bitmap) throws Exception {
                           hideLoadingViews();
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadingViews();
                                ToastUtils.show(R.string.g1);
                            }
                        });
        // A context that is not a BaseActivity leaves the disposable held only by this local.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).addDisposable(disposable);
        }
    }

    /**
     * Public, so callers can remove the cover without going through updateBlurCover.
     */
    public void hideBlurViews() {
        mBlurImageView.setVisibility(GONE);
        mGetReportBtn.setVisibility(GONE);
    }

    /**
     * Exposes the content container, not this whole layout, as the view to share.
     */
    public View getShareContentView() {
        return mContentLayout;
    }
}
