/*
 * Scrollable daily face report made of six sections, each with a content layout, a blur image and
 * a control for getting the report. After inflation the view binds its children. If face function
 * 2 needs a cover, it blurs every section once layout has run; otherwise it shows all content
 * uncovered. setViewModel connects the view to a DailyFaceReportViewModel whose subscribe events
 * start picture taking, and the get-report controls open SubscribeActivity. Static helpers pick
 * icons from scores, levels and digits.
 */
package com.fc.facemaster.module.dailyface.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.ReportResultActivity;
import com.fc.facemaster.activity.SubscribeActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.event.ConsumableEvent;

public class DailyFaceDetailView extends NestedScrollView {
    @BindView(R.id.dv)
    ViewGroup mBeautyLayout;
    @BindView(R.id.ho)
    ImageView mBeautyBlurImg;
    @BindView(R.id.av)
    ViewGroup mBeautyGetReportLay;

    @BindView(R.id.dy)
    ViewGroup mLoveLayout;
    @BindView(R.id.ij)
    ImageView mLoveBlurImg;
    @BindView(R.id.bn)
    TextView mLoveBtn;

    @BindView(R.id.dz)
    ViewGroup mLuckyNumLayout;
    @BindView(R.id.ik)
    ImageView mLuckNumBlurImg;
    @BindView(R.id.bo)
    TextView mLuckNumBtn;

    @BindView(R.id.ea)
    ViewGroup mWealthLayout;
    @BindView(R.id.i0)
    ImageView mWealthBlurImg;
    @BindView(R.id.bi)
    TextView mWealthBtn;

    @BindView(R.id.dw)
    ViewGroup mHealthLayout;
    @BindView(R.id.ic)
    ImageView mHealthBlurImg;
    @BindView(R.id.bl)
    TextView mHealthBtn;

    @BindView(R.id.e1)
    ViewGroup mMoodLayout;
    @BindView(R.id.il)
    ImageView mMoodBlurImg;
    @BindView(R.id.lh)
    ViewGroup mMoodGetReportLay;

    /**
     * Set by setViewModel and null until then.
     */
    DailyFaceReportViewModel viewModel;

    public DailyFaceDetailView(Context context) {
        this(context, null);
    }

    public DailyFaceDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyFaceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from the XML that inflates this view, so they can only be bound here,
        // and updateCover needs them bound.
        ButterKnife.bind(this);
        updateCover();
    }

    /**
     * The context must be a BaseActivity because the observer is registered against it. Each call
     * adds another observer, and only the first one to consume a given event acts on it.
     */
    public void setViewModel(DailyFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        observeCameraEvent();
    }

    private void observeCameraEvent() {
        viewModel.subscribeEvent.observe((BaseActivity) getContext(), new Observer<ConsumableEvent<Object>>() {
            @Override
            public void onChanged(ConsumableEvent<Object> event) {
                // consume lets each subscribe event start the camera once, not
                // again on redelivery.
                if (event.consume() != null) {
                    // Starts picture taking through face function 2 from the hosting activity,
                    // then closes that activity when it is a ReportResultActivity.
                    FunctionRegistry.getInstance().getFaceFunction(2).startTakePic(((BaseActivity) getContext()));
                    if (getContext() instanceof ReportResultActivity) {
                        ((ReportResultActivity) getContext()).finish();
                    }
                }
            }
        });
    }

    public void resetLayout() {
        // Scrolls smoothly back to the top.
        smoothScrollTo(0, 0);
    }

    public static void setScoreIcon(ImageView icon, float score) {
        int resId;
        // Example: 70 and above picks ki, 50 up to 69.9 picks kj, and anything lower, including
        // NaN, picks kk.
        if (score >= 70) {
            resId = R.drawable.ki;
        } else if (score >= 50) {
            resId = R.drawable.kj;
        } else {
            resId = R.drawable.kk;
        }
        icon.setImageResource(resId);
    }

    public static void setLevelIcon(ImageView icon, int level) {
        int resId;
        // Only level 1 picks iy; every other value, including 0 and negatives, picks ij.
        if (level == 1) {
            resId = R.drawable.iy;
        } else {
            resId = R.drawable.ij;
        }
        icon.setImageResource(resId);
    }

    public static void setNumberIcon(ImageView icon, int digit) {
        int resId = 0;
        switch (digit) {
            case 1:
                resId = R.drawable.ip;
                break;
            case 2:
                resId = R.drawable.iq;
                break;
            case 3:
                resId = R.drawable.ir;
                break;
            case 4:
                resId = R.drawable.is;
                break;
            case 5:
                resId = R.drawable.it;
                break;
            case 6:
                resId = R.drawable.iu;
                break;
            case 7:
                resId = R.drawable.iv;
                break;
            case 8:
                resId = R.drawable.iw;
                break;
            case 9:
                resId = R.drawable.ix;
                break;
            default:
                break;
        }
        // Digits outside 1 to 9, including 0, leave the current image unchanged.
        if (resId != 0) {
            icon.setImageResource(resId);
        }
    }

    public void updateCover() {
        // The face function decides whether sections are covered; otherwise every section is shown
        // plainly at once.
        if (FunctionRegistry.getInstance().getFaceFunction(2).needCover()) {
            addCoverLayoutListener();
        } else {
            showUnlocked();
        }
    }

    private void addCoverLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the blur run once, on the first layout pass
                // after updateCover, not on every later pass. By then each section has been
                // measured and laid out.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showCover(mBeautyLayout, mBeautyBlurImg, mBeautyGetReportLay);
                showCover(mLoveLayout, mLoveBlurImg, mLoveBtn);
                showCover(mLuckyNumLayout, mLuckNumBlurImg, mLuckNumBtn);
                showCover(mWealthLayout, mWealthBlurImg, mWealthBtn);
                showCover(mHealthLayout, mHealthBlurImg, mHealthBtn);
                showCover(mMoodLayout, mMoodBlurImg, mMoodGetReportLay);
            }
        });
    }

    private void showCover(View contentView, ImageView blurImg, View reportTextView) {
        // The context must be an Activity for this cast to succeed.
        BlurUtils.blurView(((Activity) getContext()), contentView, blurImg, reportTextView);
    }

    /**
     * Content becomes visible and the blur images become INVISIBLE, so they keep their space.
     * Every get-report control is hidden: the beauty one is GONE, while the others are INVISIBLE.
     */
    public void showUnlocked() {
        mBeautyLayout.setVisibility(View.VISIBLE);
        mBeautyBlurImg.setVisibility(View.INVISIBLE);
        mBeautyGetReportLay.setVisibility(View.GONE);

        mLoveLayout.setVisibility(View.VISIBLE);
        mLoveBlurImg.setVisibility(View.INVISIBLE);
        mLoveBtn.setVisibility(View.INVISIBLE);

        mLuckyNumLayout.setVisibility(View.VISIBLE);
        mLuckNumBlurImg.setVisibility(View.INVISIBLE);
        mLuckNumBtn.setVisibility(View.INVISIBLE);

        mWealthLayout.setVisibility(View.VISIBLE);
        mWealthBlurImg.setVisibility(View.INVISIBLE);
        mWealthBtn.setVisibility(View.INVISIBLE);

        mHealthLayout.setVisibility(View.VISIBLE);
        mHealthBlurImg.setVisibility(View.INVISIBLE);
        mHealthBtn.setVisibility(View.INVISIBLE);

        mMoodLayout.setVisibility(View.VISIBLE);
        mMoodBlurImg.setVisibility(View.INVISIBLE);
        mMoodGetReportLay.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.bg, R.id.bo, R.id.bi, R.id.bl, R.id.bn, R.id.bq})
    public void onGetReportClick() {
        if (getContext() instanceof Activity) {
            SubscribeActivity.start(((Activity) getContext()), 3);
            StatUploader.reportOptStat(new StatEvent().withOpCode("scan_click_get_report").withPageStat(String.valueOf(2)));
        }
    }
}
