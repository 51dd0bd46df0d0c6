/*
 * Shows a splash animation while reporting launch statistics and, when the app object records that
 * the main screen was exited earlier, refetching config, the daily horoscope preview and user
 * info. When the Lottie animation ends, MainActivity is started with this activity's intent extras
 * and the splash finishes. Back presses are ignored meanwhile.
 */
package com.fc.facemaster.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.user.UserInfoManager;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.utils.PreferenceHelper;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.kd)
    BaseLottieAnimationView mLottieAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Stats and service fetches run before the animation starts, so they happen even if the
        // animation never reaches its end.
        trackFirstShow();
        initServices();

        // The animation is reset to its start and the end listener is added before playAnimation,
        // so the end of this run triggers startMainActivity.
        mLottieAnimationView.setProgress(0f);
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startMainActivity();
            }
        });
        mLottieAnimationView.playAnimation();
    }

    /**
     * finish takes the splash off the back stack; when the launching intent has no extras the new
     * intent gets none.
     */
    public void startMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // just pass extras from splash activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /**
     * u0000 is reported on every show. The first-show flag in the "common" preferences defaults to
     * true and is set to false after the first report, so the first-show event fires once until
     * preferences are cleared.
     */
    private void trackFirstShow() {
        StatUploader.reportUserStat(new StatEvent()
                .withOpCode("u0000"));
        PreferenceHelper preference = PreferenceHelper.get("common");
        boolean isFirstShow = preference.getBoolean("key_splash_first_show", true);
        String op = isFirstShow ? "scene_show_splash_first" : "scene_show_splash_not_first";
        StatUploader.reportOptStat(new StatEvent()
                .withOpCode(op));
        if (isFirstShow) preference.putBoolean("key_splash_first_show", false);
    }

    private void initServices(){
        // The three fetches run only when exitedFromMain is set; otherwise nothing is reloaded
        // here.
        if(FaceMasterApp.getApp().exitedFromMain){
            ConfigManager.getInstance().fetchConfig();
            HoroscopeManager.getInstance().loadDailyPreview();
            UserInfoManager.getInstance().fetchUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // ignore
    }
}
