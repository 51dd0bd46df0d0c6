/*
 * Shows one of four images chosen by four tabs, cross-fading between two stacked ImageViews over
 * 500 ms. switchTo loads the new image into the back view, fades it in while the front view fades
 * out, and moves the tab colour and indicator. When the fade ends, the two view references swap,
 * so the next switch always loads into the hidden view. The tab list, indicator list and
 * drawableIds share one index order.
 */
package com.fc.facemaster.module.subscribe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ClickFilter;

import java.util.List;

public class KingExoticLayout extends ConstraintLayout {

    @BindView(R.id.i1)
    ImageView mCurExoticView;

    @BindView(R.id.in)
    ImageView mNextExoticView;

    /**
     * Index i in this list, in mIndicators and in drawableIds all belong to the same tab, the one
     * shown by switchTo(i).
     */
    @BindViews({R.id.s4, R.id.rq, R.id.r_, R.id.s1})
    List<TextView> mTabViews;

    @BindViews({R.id.it, R.id.ii, R.id.ht, R.id.im})
    List<ImageView> mIndicators;

    /**
     * Its value is the back view's alpha and the front view gets 1 minus it; the end listener then
     * swaps which view counts as current.
     */
    private ValueAnimator switchAnimator;

    private int[] drawableIds = {
            R.drawable.kp,
            R.drawable.ko,
            R.drawable.kn,
            R.drawable.kq,
    };

    /**
     * Starts at 0, so tapping the first tab before any switch does nothing.
     */
    private int currentIndex = 0;

    public KingExoticLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KingExoticLayout(Context context) {
        this(context, null);
    }

    public KingExoticLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        initAnimator();
    }

    @OnClick({R.id.tl, R.id.tg, R.id.te, R.id.tj})
    public void onClick(View view) {
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tl:
                switchTo(0);
                break;
            case R.id.tg:
                switchTo(1);
                break;
            case R.id.te:
                switchTo(2);
                break;
            case R.id.tj:
                switchTo(3);
                break;
            default:
                break;
        }
    }

    private void switchTo(int index) {
        // A tap on the tab already shown does nothing.
        if (currentIndex == index) {
            return;
        }

        // A tap during the 500 ms switch is dropped, so the swap at animation end is never skipped
        // or doubled.
        if (switchAnimator != null && switchAnimator.isRunning()) {
            return;
        }

        int prevIndex = currentIndex;
        currentIndex = index;

        // The incoming image goes into the hidden back view first: switching from 0 to 2 loads
        // drawableIds[2] into mNextExoticView while mCurExoticView still shows the first image.
        mNextExoticView.setImageResource(drawableIds[currentIndex]);

        // Requires initAnimator to have run in onFinishInflate; unlike KingBabyLayout, there is no
        // on-demand creation here.
        switchAnimator.start();

        // Current.
        mTabViews.get(currentIndex).setTextColor(0xFFFF459D);
        mIndicators.get(currentIndex).setVisibility(VISIBLE);

        // Prev.
        mTabViews.get(prevIndex).setTextColor(0xFF8D899E);
        mIndicators.get(prevIndex).setVisibility(INVISIBLE);
    }

    private void initAnimator() {
        switchAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(500);
        switchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mNextExoticView.setAlpha(fraction);
                mCurExoticView.setAlpha(1 - fraction);
            }
        });
        switchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the references so the view now at alpha 1 becomes current and the
                // faded-out one becomes the next target; without the swap, the next switch would
                // load its image into the visible view.
                ImageView tmp = mCurExoticView;
                mCurExoticView = mNextExoticView;
                mNextExoticView = tmp;
            }
        });
    }
}
