/*
 * Shows a period horoscope report whose detail text can be cut short under a mask with a button.
 * onViewInflated binds the data and views, labels the button with the sign's name and calls
 * updateCoverState. That either clips the text with showCover or restores it with refreshContent.
 * Tapping the button records a stat event and opens the purchase or subscribe flow.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;
import android.view.ViewGroup;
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
import com.fc.facemaster.binding.HoroscopeScrollBinding;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.utils.ScreenUtils;

public class HoroscopeReportPeriodFragment extends BaseHoroscopeReportFragment<HoroscopeScrollBinding> {


    public static HoroscopeReportPeriodFragment newInstance(Horoscope horoscope, int tab) {
        HoroscopeReportPeriodFragment reportFragment = new HoroscopeReportPeriodFragment();
        reportFragment.setHoroscopeArgs(horoscope, tab);
        return reportFragment;
    }

    @BindView(R.id.e4)
    TextView mDetailScopeTv;
    @BindView(R.id.e0)
    ImageView mDetailMaskIv;
    @BindView(R.id.bj)
    TextView mDailyDetailBtn;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        binding.setHoroscope(horoscope);
        ButterKnife.bind(this, view);
        // Reads the field; the local String on the next line shadows it from then on.
        int horoscopeCode = HoroscopeManager.getInstance().getNameResId(horoscope.horoscope);
        String horoscope = getString(horoscopeCode);
        mDailyDetailBtn.setText(getString(R.string.e0, horoscope));
        updateCoverState();
    }

    public void updateCoverState() {
        //当前界面是否需要显示module模块试浏览
        boolean needCover = FunctionRegistry.getInstance().getFunction(9).needCover() && tab == 5;
        if (needCover) {
            showCover();
        } else {
            refreshContent();
        }
    }

    /**
     * Clips the detail text to a fixed height of 210 dp, converted to pixels by ScreenUtils, with
     * the mask and button shown over the cut. setLayoutParams makes the new height take effect in
     * the next layout.
     */
    private void showCover() {
        mDetailMaskIv.setVisibility(View.VISIBLE);
        mDailyDetailBtn.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mDetailScopeTv.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(210.0F);
        mDetailScopeTv.setLayoutParams(layoutParams);
    }

    /**
     * Undoes showCover: the mask and button become GONE and take no space, and the text height
     * returns to WRAP_CONTENT so the full text shows.
     */
    @Override
    public void refreshContent() {
        mDetailMaskIv.setVisibility(View.GONE);
        mDailyDetailBtn.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = mDetailScopeTv.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDetailScopeTv.setLayoutParams(layoutParams);
    }

    /**
     * There is only one button, so there is no id switch. The stat event is always sent before VIP
     * users go to startPurchase and all others to SubscribeActivity, both with 11.
     */
    @OnClick(R.id.bj)
    public void onClick() {
        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_2019_detail"));
        if (UserInfoManager.getInstance().isVip()) {
            SubscribeManager.startPurchase(getActivity(), 11);
        } else {
            SubscribeActivity.start(getActivity(), 11);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b5;
    }
}
