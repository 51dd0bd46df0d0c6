/*
 * Shows the daily horoscope report and decides whether its three sections appear blurred behind
 * buttons or in full. onViewInflated binds the data and view fields, labels the detail button with
 * the sign's name and calls updateCoverState, which picks either the blur or refreshContent. Each
 * button click goes to onClick, which records a stat event and then opens the purchase or
 * subscribe flow.
 */
package com.fc.facemaster.fragment.report;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.activity.SubscribeActivity;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.binding.HoroscopeIncludeBinding;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.horoscope.DailyHoroscopeView;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.utils.BlurUtils;

public class HoroscopeReportDailyFragment extends BaseHoroscopeReportFragment<HoroscopeIncludeBinding> {


    /**
     * Returns a fragment whose horoscope and tab are stored by setHoroscopeArgs; the tab later
     * decides, together with function 9, whether the cover is shown.
     */
    public static HoroscopeReportDailyFragment newInstance(Horoscope horoscope, int tab) {
        HoroscopeReportDailyFragment reportFragment = new HoroscopeReportDailyFragment();
        reportFragment.setHoroscopeArgs(horoscope, tab);
        return reportFragment;
    }

    @BindView(R.id.dg)
    DailyHoroscopeView view;

    @BindView(R.id.cn)
    ViewGroup mStarRankingLayout;
    @BindView(R.id.iz)
    ImageView mStarRankingBlurImg;
    @BindView(R.id.bw)
    TextView mStarRankingBtn;

    @BindView(R.id.cf)
    ViewGroup mBestMatchLayout;
    @BindView(R.id.hp)
    ImageView mBestMatchBlurImg;
    @BindView(R.id.bh)
    TextView mBestMatchBtn;

    @BindView(R.id.ci)
    ViewGroup mDailyDetailLayout;
    @BindView(R.id.i2)
    ImageView mDailyDetailBlurImg;
    @BindView(R.id.bj)
    TextView mDailyDetailBtn;


    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        binding.setHoroscope(horoscope);
        // Must run before any bound field is read; the button text below and updateCoverState use
        // them.
        ButterKnife.bind(this, view);
        // Reads the horoscope field, before the local String below shadows it for the rest of this
        // method.
        int horoscopeCode = HoroscopeManager.getInstance().getNameResId(horoscope.horoscope);
        String horoscope = getString(horoscopeCode);
        // Passes the sign's display name as the format argument of the button's string resource.
        mDailyDetailBtn.setText(getString(R.string.dz, horoscope));
        updateCoverState();
    }

    /**
     * The cover is shown only when function 9 reports needCover and this fragment's tab is 2. Any
     * other tab, for example 3, always takes refreshContent, whatever the function reports.
     */
    public void updateCoverState() {
        //当前界面是否需要显示module模块试浏览
        boolean needCover = FunctionRegistry.getInstance().getFunction(9).needCover() && tab == 2;
        if (needCover) {
            applyBlurOnLayout();
        } else {
            refreshContent();
        }
    }

    /**
     * Defers the three blurs until the next global layout pass of the horoscope view. The listener
     * removes itself before blurring, so each listener blurs only once; calling this method again
     * adds another listener.
     */
    private void applyBlurOnLayout() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BlurUtils.blurView(getActivity(), mStarRankingLayout, mStarRankingBlurImg, mStarRankingBtn);
                BlurUtils.blurView(getActivity(), mBestMatchLayout, mBestMatchBlurImg, mBestMatchBtn);
                BlurUtils.blurView(getActivity(), mDailyDetailLayout, mDailyDetailBlurImg, mDailyDetailBtn);
            }
        });
    }

    /**
     * Uncovered state: all three sections are visible, and the blur images and buttons are
     * INVISIBLE, so they keep their space in the layout but are neither seen nor tapped.
     */
    @Override
    public void refreshContent() {
        mStarRankingLayout.setVisibility(View.VISIBLE);
        mStarRankingBlurImg.setVisibility(View.INVISIBLE);
        mStarRankingBtn.setVisibility(View.INVISIBLE);
        mBestMatchLayout.setVisibility(View.VISIBLE);
        mBestMatchBlurImg.setVisibility(View.INVISIBLE);
        mBestMatchBtn.setVisibility(View.INVISIBLE);
        mDailyDetailLayout.setVisibility(View.VISIBLE);
        mDailyDetailBlurImg.setVisibility(View.INVISIBLE);
        mDailyDetailBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * The switch picks a stat code from the button id; an id outside these three leaves statCode
     * null, and no event is sent. VIP users then go to SubscribeManager.startPurchase and all
     * others to SubscribeActivity, both with 11.
     */
    @OnClick({R.id.bh, R.id.bj, R.id.bw})
    public void onClick(View view) {
        String statCode = null;
        switch (view.getId()) {
            case R.id.bh:
                statCode = "horoscope_click_tomorrow_match";
                break;
            case R.id.bj:
                statCode = "horoscope_click_tomorrow_detail";
                break;
            case R.id.bw:
                statCode = "horoscope_click_tomorrow_base";
                break;
        }
        if (!TextUtils.isEmpty(statCode)) {
            StatUploader.reportOptStat(new StatEvent().withOpCode(statCode));
        }
        if (UserInfoManager.getInstance().isVip()) {
            SubscribeManager.startPurchase(getActivity(), 11);
        } else {
            SubscribeActivity.start(getActivity(), 11);
        }
    }

    /**
     * The layout must contain every view id bound in this class, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.b4;
    }
}
