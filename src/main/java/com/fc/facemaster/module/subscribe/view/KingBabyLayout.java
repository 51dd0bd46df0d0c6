/*
 * Switches a preview between a boy image and a girl image with a 500 ms cross-fade, driven by two
 * text tabs. A single ValueAnimator running from 0 to 1 carries the fade: start() fades the girl
 * in and reverse() fades back to the boy. Each tab's colour, background and enabled flag follow
 * the image being shown. Views are bound in onFinishInflate, so the tabs work only after
 * inflation.
 */
package com.fc.facemaster.module.subscribe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ClickFilter;

public class KingBabyLayout extends ConstraintLayout {

    @BindView(R.id.hy)
    ImageView mBoyImageView;

    @BindView(R.id.ib)
    ImageView mGirlImageView;

    @BindView(R.id.rc)
    TextView mBoyText;

    @BindView(R.id.ro)
    TextView mGirlText;

    /**
     * Its value is the girl image's alpha and the boy image gets 1 minus it, so the two alphas
     * always sum to 1 during the fade.
     */
    private ValueAnimator fadeAnimator;

    public KingBabyLayout(Context context) {
        this(context, null);
    }

    public KingBabyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingBabyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
        initAnimator();

        // The boy tab starts out selected. A disabled view delivers no clicks, so the selected tab
        // cannot restart its own fade.
        mBoyText.setEnabled(false);
    }

    private void initAnimator() {
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                mGirlImageView.setAlpha(alpha);
                mBoyImageView.setAlpha(1f - alpha);
            }
        });
    }

    @OnClick({R.id.rc, R.id.ro})
    public void onClick(View view) {
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rc:
                showBoy();
                break;
            case R.id.ro:
                showGirl();
                break;
            default:
                break;
        }
    }

    private void showBoy() {
        // Creates the animator on demand if a tap arrives while the field is still null.
        if (fadeAnimator == null) {
            initAnimator();
        }

        // reverse() plays back toward 0 and ends with the boy image at alpha 1; if the fade is
        // still running, it turns around from its current value.
        fadeAnimator.reverse();
        mBoyText.setTextColor(Color.WHITE);
        mBoyText.setBackgroundResource(R.drawable.b8);
        mBoyText.setEnabled(false);

        // Unselected styling: the same text colour that showGirl gives the boy tab, no background,
        // and enabled again so it can be tapped.
        mGirlText.setTextColor(0xFF8D899E);
        mGirlText.setBackground(null);
        mGirlText.setEnabled(true);
    }

    private void showGirl() {
        if (fadeAnimator == null) {
            initAnimator();
        }

        // start() plays from 0 to 1 and fades the girl image in over 500 ms.
        fadeAnimator.start();
        mGirlText.setTextColor(Color.WHITE);
        mGirlText.setBackgroundResource(R.drawable.b_);
        mGirlText.setEnabled(false);

        mBoyText.setTextColor(0xFF8D899E);
        mBoyText.setBackground(null);
        mBoyText.setEnabled(true);
    }
}
