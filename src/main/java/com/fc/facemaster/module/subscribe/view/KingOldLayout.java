/*
 * Previews an aging effect: a seek bar position drives both a Lottie animation frame and an age
 * label from 6 to 70. startAgeAnimation sweeps the seek bar automatically and shows a slide guide
 * when the sweep begins. As soon as the user grabs the seek bar, the sweep is cancelled. The
 * layout acts as the seek bar's listener, so all visual updates go through onProgressUpdate.
 */
package com.fc.facemaster.module.subscribe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.OldSeekBar;

public class KingOldLayout extends ConstraintLayout implements OldSeekBar.OnSeekBarActionListener {

    @BindView(R.id.kf)
    BaseLottieAnimationView mOldLottieView;

    @BindView(R.id.jk)
    OldSeekBar mOldSeekBar;

    @BindView(R.id.kc)
    BaseLottieAnimationView mSlideGuideLottie;

    @BindView(R.id.sh)
    TextView mSlideTipsText;

    /**
     * The automatic 0 to 100 sweep; it is null before startAgeAnimation and after a user touch
     * cancels it.
     */
    private ValueAnimator ageAnimator;

    public KingOldLayout(Context context) {
        this(context, null);
    }

    public KingOldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingOldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // Starts the aging animation at its first frame and the age label at 6, matching a
        // progress factor of 0 in onProgressUpdate.
        mOldLottieView.setProgress(0);
        mOldSeekBar.setAgeTextColor(0xFFFF459D);
        mOldSeekBar.setListener(this);
        mOldSeekBar.setCurrentAge(6);
    }

    @Override
    public void onProgressUpdate(SeekBar seekBar, int progress, float progressFactor) {
        mOldLottieView.setProgress(progressFactor);
        mOldSeekBar.setCurrentAge((int) (progressFactor * 64 + 6));
    }

    @Override
    public void onTrackingStart(SeekBar seekBar) {
        // A user touch cancels the automatic sweep, also while it waits out its start delay, so it
        // stops overriding the drag; the field is cleared, so this check stays false until
        // startAgeAnimation runs again.
        if (ageAnimator != null && ageAnimator.isStarted()) {
            ageAnimator.cancel();
            ageAnimator = null;
        }
    }

    @Override
    public void onTrackingStop(SeekBar seekBar) {

    }

    /**
     * Sweeps the seek bar from 0 to 100 in 1600 ms at constant speed after delayMs. Only the seek
     * bar is moved directly; the Lottie frame and age label follow through the seek bar's own
     * callbacks.
     */
    public void startAgeAnimation(int delayMs) {
        // Each call builds a new animator and replaces the field; an animator that is already
        // running is not cancelled here.
        ageAnimator = ValueAnimator.ofInt(0, 100).setDuration(1600);
        ageAnimator.setInterpolator(new LinearInterpolator());
        ageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                mOldSeekBar.setProgress(progress);
            }
        });
        // The slide guide appears when the sweep actually begins, that is after delayMs, not when
        // this method is called.
        ageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showSlideGuide();
            }
        });
        ageAnimator.setStartDelay(delayMs);
        ageAnimator.start();
    }

    /**
     * Shows the guide animation and tip text together and hides both once the guide animation
     * ends.
     */
    private void showSlideGuide() {
        mSlideGuideLottie.setVisibility(VISIBLE);
        mSlideTipsText.setVisibility(VISIBLE);
        mSlideGuideLottie.addAnimListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSlideGuideLottie.setVisibility(INVISIBLE);
                mSlideTipsText.setVisibility(INVISIBLE);
            }
        });
        mSlideGuideLottie.playAnim();
    }

}
