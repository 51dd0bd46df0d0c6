/*
 * Runs the settings screen. A notification switch stores its status as an int under
 * "key_notification_switch" in the "settings" preferences. Upgrade hints are shown only to non-pro
 * users, and rows link to rating, subscription, feedback and two web pages. The pro check runs at
 * start and again on event-bus codes 2 and 5, so the hints follow changes while the screen is
 * open. The rate-us row appears only when ConfigManager reports sharing enabled.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.fc.facemaster.R;
import com.fc.facemaster.dialog.ScoreRatingDialogFragment;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.rating.RatingManager;
import com.fc.facemaster.module.settings.SettingsItemView;
import com.fc.facemaster.module.subscribe.SubscribeManager;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.SwitchView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.PreferenceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;

    @BindView(R.id.mb)
    SwitchView mNotificationSwitchSv;
    @BindView(R.id.ed)
    TextView mDiamondUpgradeTips;
    @BindView(R.id.t7)
    ViewGroup mUpgradeLay;
    @BindView(R.id.nj)
    SettingsItemView mRateUsSiv;

    /**
     * No null check is made, so activity must be non-null.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBusUtils.register(this);
        mHeaderChv.setOnBackClickListener(new CommonHeaderView.OnBackClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each change is written at once, so the stored value always tracks the last switch
        // position.
        mNotificationSwitchSv.setOnSwitchStatusChanged(new SwitchView.OnSwitchStatusChangedListener() {
            @Override
            public void onStatusChanged(int status) {
                PreferenceHelper.getInstance("settings")
                        .putInt("key_notification_switch", status);
            }
        });
        // With nothing stored yet, the switch starts at status 1.
        int status = PreferenceHelper.getInstance("settings")
                .getInt("key_notification_switch", 1);
        mNotificationSwitchSv.setStatus(status);

        updateUpgradeViews();

        mRateUsSiv.setVisibility(ConfigManager.getInstance().isShareEnabled()
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, by asking RatingManager to prompt for a rating.
        if (requestCode == 101) {
            RatingManager.getInstance().promptRating();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus; codes 2 and 5 redo the pro check, and other codes
     * or a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage event) {
        if (event == null) return;
        int code = event.getCode();
        if (code == 2 || code == 5) {
            updateUpgradeViews();
        }
    }

    /**
     * Hides both the diamond tips and the upgrade row for pro users and shows both otherwise.
     */
    private void updateUpgradeViews() {
        boolean isVip = SubscribeManager.getInstance().isProUser();
        mDiamondUpgradeTips.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mUpgradeLay.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderChv;
    }

    /**
     * Taps rejected by ClickFilter do nothing. The upgrade row opens SubscribeActivity with scene
     * 6, the rate-us row shows ScoreRatingDialogFragment tagged "setting", and feedback opens
     * FeedbackActivity.
     */
    @OnClick({R.id.nj, R.id.f0, R.id.n3, R.id.t9, R.id.t7})
    public void onViewClick(View view) {
        if(!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        switch (view.getId()) {
            case R.id.nj:
                ScoreRatingDialogFragment.showDialog(getSupportFragmentManager(), "setting");
                break;
            case R.id.t7:
                SubscribeActivity.start(SettingsActivity.this, 6);
                break;
            case R.id.n3:
                openWebPage("https://docs.example/html/PRIVACY_POLICY.html");
                break;
            case R.id.t9:
                openWebPage("https://docs.example/html/TERMS_OF_SERVICE.html");
                break;
            case R.id.f0:
                FeedbackActivity.start(SettingsActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false, so the long press is not consumed and Android treats it as unhandled.
     */
    @OnLongClick(R.id.jn)
    public boolean onLongClick() {
       return false;
    }

    /**
     * Every web link opens inside WebViewActivity.
     */
    private void openWebPage(String url) {
        WebViewActivity.start(this, url);
    }
}
