/*
 * Splash-style subscription screen with a background video and two plan buttons, monthly and
 * yearly. Taps reach onClick, which calls selectMonthly or selectYearly; these update selectedPlan
 * and then redraw both buttons through the selected and unselected hooks. The purchase tap hands
 * selectedPlan to purchase. Subclasses supply drawables through the three abstract getters and may
 * override the hooks.
 */
package com.fc.facemaster.module.subscribe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ClickFilter;

public abstract class BaseSplashSubscribeView extends VideoSubscribeView {
    @BindView(R.id.tc)
    VideoView mVideoView;

    @BindView(R.id.bp)
    ViewGroup mMonthlyBtn;
    @BindView(R.id.j0)
    ImageView mMonthlyStateView;
    @BindView(R.id.su)
    TextView mMonthlyShortTitleText;
    @BindView(R.id.st)
    TextView mMonthlyTitleText;
    @BindView(R.id.so)
    TextView mMonthlySubtitleText;

    @BindView(R.id.by)
    ViewGroup mYearlyBtn;
    @BindView(R.id.j1)
    ImageView mYearlyStateView;
    @BindView(R.id.sx)
    TextView mYearlyShortTitleText;
    @BindView(R.id.sw)
    TextView mYearlyTitleText;
    @BindView(R.id.sp)
    TextView mYearlySubtitleText;

    public BaseSplashSubscribeView(Context context) {
        this(context, null);
    }

    public BaseSplashSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the yearly id is stored here and no button is redrawn, so the initial look of both
     * plans comes from the inflated layout. The close button fade is also scheduled.
     */
    @Override
    public void setupViews() {
        // The yearly plan is selected by default
        selectedPlan = "subs_year_95.99";
        showCloseButtonDelayed();
    }

    @Override
    public Uri getVideoUri() {
        // Builds an android.resource URI from this app's package name and a fixed numeric resource
        // id.
        return Uri.parse("android.resource://" + getContext().getPackageName() + "/2131689478");
    }

    @Override
    public VideoView getVideoView() {
        return mVideoView;
    }

    /**
     * Plan taps only change the selection. The purchase tap must also pass ClickFilter, and it is
     * dropped when canTrigger() returns false.
     */
    @OnClick({R.id.bp, R.id.by, R.id.bx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bp:
                selectMonthly();
                break;
            case R.id.by:
                selectYearly();
                break;
            case R.id.bx:
                if (!ClickFilter.getInstance().canTrigger()) return;

                purchase();
                break;
        }
    }

    /**
     * Returns early when monthly is already chosen, so repeated taps do not replay the state
     * animation. Otherwise selectedPlan is updated before both buttons are redrawn.
     */
    protected void selectMonthly() {
        if ("subs_month_25.99".equals(selectedPlan)) return;

        selectedPlan = "subs_month_25.99";
        showMonthlySelected();
        showYearlyUnselected();
    }

    protected void selectYearly() {
        if ("subs_year_95.99".equals(selectedPlan)) return;

        selectedPlan = "subs_year_95.99";
        showYearlySelected();
        showMonthlyUnselected();
    }

    /**
     * INVISIBLE, unlike GONE, keeps the hidden short title's space, so swapping texts does not
     * shift the layout. The state image changes through the shrink-and-grow animation.
     */
    protected void showMonthlySelected() {
        mMonthlyBtn.setBackgroundResource(getSubBtnChosenRes());
        mMonthlyShortTitleText.setVisibility(INVISIBLE);
        mMonthlyTitleText.setVisibility(VISIBLE);
        mMonthlySubtitleText.setVisibility(VISIBLE);
        animateStateImage(mMonthlyStateView, getStateChosenRes());
    }

    /**
     * The unselected look is applied at once, with the unchosen state image set directly and no
     * animation.
     */
    protected void showMonthlyUnselected() {
        mMonthlyBtn.setBackground(null);
        mMonthlyStateView.setImageResource(getStateUnChooseRes());
        mMonthlyShortTitleText.setVisibility(VISIBLE);
        mMonthlyTitleText.setVisibility(INVISIBLE);
        mMonthlySubtitleText.setVisibility(INVISIBLE);
    }

    protected void showYearlySelected() {
        mYearlyBtn.setBackgroundResource(getSubBtnChosenRes());
        mYearlyShortTitleText.setVisibility(INVISIBLE);
        mYearlyTitleText.setVisibility(VISIBLE);
        mYearlySubtitleText.setVisibility(VISIBLE);
        animateStateImage(mYearlyStateView, getStateChosenRes());
    }

    protected void showYearlyUnselected() {
        mYearlyBtn.setBackground(null);
        mYearlyStateView.setImageResource(getStateUnChooseRes());
        mYearlyShortTitleText.setVisibility(VISIBLE);
        mYearlyTitleText.setVisibility(INVISIBLE);
        mYearlySubtitleText.setVisibility(INVISIBLE);
    }

    /**
     * Fades the close button from alpha 0 to 0.2 over 200 ms after a 2000 ms delay. It turns
     * VISIBLE only when the animation starts, so it stays hidden for about 2 s and ends partly
     * transparent.
     */
    private void showCloseButtonDelayed() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCloseBtn, View.ALPHA, 0, 0.2f)
                .setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCloseBtn.setVisibility(VISIBLE);
            }
        });
        animator.setStartDelay(2000);
        animator.start();
    }

    /**
     * Background drawable for the selected plan button; the two getters below give the chosen and
     * unchosen state images.
     */
    public abstract int getSubBtnChosenRes();

    public abstract int getStateChosenRes();

    public abstract int getStateUnChooseRes();
}
