/*
 * Shows a baby report. After the base class hands the report to the view model, initView adds a
 * delayed Lottie animation to the activity's R.id.nv container, binds the layout and starts
 * loading the avatar. When a bitmap arrives, the loading animation is hidden. Then the avatar is
 * either shown plainly or blurred behind the get-report button, depending on whether face function
 * 3 needs a cover. Tapping that button leads to purchase or subscription and uploads a stat event.
 */
package com.fc.facemaster.fragment.report;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.BabyReportResult;
import com.fc.facemaster.binding.BabyReportBinding;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.module.baby.BabyReportViewModel;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.FontTextView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.widget.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BabyReportFragment extends BaseReportFragment<BabyReportBinding, BabyReportViewModel, BabyReportResult> {

    @BindView(R.id.hg)
    CircleImageView mBabyAvatarView;

    @BindView(R.id.hj)
    CircleImageView mBlurImageView;

    @BindView(R.id.qq)
    TextView mTitleFtv;

    @BindView(R.id.bk)
    BreatheAnimButton mGetReportBtn;

    @BindView(R.id.ao)
    BaseLottieAnimationView mBabyLoadingLottie;

    @Override
    protected int getLayoutId() {
        return R.layout.b_;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        // With no activity, such as when the fragment is detached, the overlay animation is
        // skipped.
        if (getActivity() != null){
            ViewGroup container = getActivity().findViewById(R.id.nv);
            BaseLottieAnimationView loadingView = new BaseLottieAnimationView(getActivity());
            loadingView.setAnimation("lottie/love_flower/data.json");
            loadingView.setImageAssetsFolder("lottie/love_flower/images");
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(loadingView,params);
            // Playback starts one second after the view is added, not immediately.
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.play();
                }
            },1000);
        }
        // Set before loadAvatar, which reads viewModel.imageUrl.
        binding.setViewModel(viewModel);
        // Must run before loadAvatar, which passes mBabyAvatarView and later hides
        // mBabyLoadingLottie.
        ButterKnife.bind(this, containerView);
        loadAvatar();
    }

    @Override
    public View getContentView() {
        return binding.roundConstraintLayout;
    }

    @OnClick(R.id.bk)
    public void onClick() {
        // Acts only inside a ReportResultActivity; elsewhere the tap does nothing, stat upload
        // included.
        if (getActivity() != null && getActivity() instanceof ReportResultActivity){
            ReportResultActivity activity = ((ReportResultActivity) getActivity());
            if (UserInfoManager.getInstance().isVip()) {
                SubscribeManager.startPurchase(activity, 5);
            } else {
                activity.openSubscribe();
            }
            StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_get_report")
                    .withPageStat(String.valueOf(3)));
        }
    }

    /**
     * R.string.ah is used only for the exact string "female"; any other value, null included, gets
     * R.string.ag.
     */
    public static void setGenderText(FontTextView ftv, String gender) {
        ftv.setText("female".equals(gender) ? R.string.ah : R.string.ag);
    }

    private void loadAvatar() {
        // The disposable goes to the hosting BaseActivity so the load can be cancelled with it;
        // any other host does not track it. A null bitmap leaves the loading animation showing,
        // and an error hides it.
        Disposable disposable = ImageLoaderManager.getInstance().loadObservable(getActivity(),viewModel.imageUrl.getValue(),null,mBabyAvatarView)
                .subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap avatarBitmap) throws Exception {
                if (avatarBitmap != null) {
                    mBabyLoadingLottie.setVisibility(View.GONE);
                    showAvatar(avatarBitmap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mBabyLoadingLottie.setVisibility(View.GONE);
            }
        });
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).addDisposable(disposable);
        }
    }

    private void showAvatar(Bitmap avatarBitmap) {

        // needCover decides whether the avatar stays hidden under a blur or is revealed right
        // away.
        if (FunctionRegistry.getInstance().getFaceFunction(3).needCover()) {
            applyBlurCover(avatarBitmap);
        } else {
           showUnlocked();
        }
    }

    /**
     * Reveal step: shows the plain avatar and hides the blur layer and the get-report button.
     * showAvatar also calls it directly when no cover is needed.
     */
    @Override
    public void showUnlocked() {
            mBabyAvatarView.setVisibility(View.VISIBLE);
            mBlurImageView.setVisibility(View.GONE);
            mGetReportBtn.setVisibility(View.GONE);
    }

    private void applyBlurCover(Bitmap avatarBitmap) {
        // A null or recycled bitmap can't be copied, so no blur is applied and the views keep
        // their layout state.
        if (avatarBitmap == null || avatarBitmap.isRecycled()) {
            return;
        }

        // BlurUtils gets a separate mutable copy, so the bitmap from the image loader is never
        // passed to it.
        Bitmap copyBitmap = avatarBitmap.copy(avatarBitmap.getConfig(),true);
        BlurUtils.applyBlur(getActivity(),copyBitmap,mBabyAvatarView, mBlurImageView,mGetReportBtn,null);
    }
}
