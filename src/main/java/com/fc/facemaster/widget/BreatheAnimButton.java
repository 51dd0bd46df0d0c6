/*
 * A FontTextView that breathes: it rises 5 dp while growing to 105 percent, then goes back,
 * repeating without end. Setting it VISIBLE starts the effect, and any other visibility or
 * detaching from the window stops it. The running AnimatorSet is stored in the view's tag, which
 * is how stopBreathing finds it and cancels it.
 */
package com.fc.facemaster.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.fc.lib_common.utils.ScreenUtils;

public class BreatheAnimButton extends FontTextView {

    public BreatheAnimButton(Context context) {
        this(context, null);
    }

    public BreatheAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBreathing();
    }

    /**
     * A set that is already running is stopped first, so only one set runs at a time.
     */
    public void startBreathing() {
        stopBreathing();
        // Rises by 5 dp, converted to pixels, over 500 ms and then reverses.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0,
                -ScreenUtils.dp2px(5.0f)).setDuration(500);
        moveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        moveAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // One value drives both scales so the text grows evenly; at 1.05 it is 5 percent larger at
        // the peak.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 1.05f).setDuration(500);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                setScaleX(value);
                setScaleY(value);
            }
        });
        // Each child repeats on its own, since an AnimatorSet has no repeat count. Both take 500
        // ms, so they stay in step.
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveAnimator, scaleAnimator);
        set.start();

        setTag(set);
    }

    public void stopBreathing() {
        if (getTag() instanceof AnimatorSet) {
            ((AnimatorSet) getTag()).cancel();
            setTag(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Runs before super.setVisibility. Each VISIBLE call restarts the animation from the
        // beginning, even when the view is already visible.
        if (visibility == VISIBLE) {
            startBreathing();
        } else {
            stopBreathing();
        }
        super.setVisibility(visibility);
    }
}
