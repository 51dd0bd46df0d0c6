/*
 * Colorful splash subscribe view that marks the monthly option by recoloring its short title
 * instead of swapping in the full title and subtitle. The yearly option keeps the inherited
 * behaviour.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fc.facemaster.R;

public class AnnualColorfulSplashSubscribeView extends ColorfulSplashSubscribeView {
    public AnnualColorfulSplashSubscribeView(Context context) {
        super(context);
    }

    public AnnualColorfulSplashSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnualColorfulSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The short title stays visible and takes a fixed accent color; title and subtitle visibility
     * is left as it was.
     */
    @Override
    protected void showMonthlySelected() {
        mMonthlyBtn.setBackgroundResource(getSubBtnChosenRes());
        mMonthlyShortTitleText.setTextColor(0xFFFF459D);
        animateStateImage(mMonthlyStateView, getStateChosenRes());
    }

    /**
     * Puts the short title back to the same color the policy links use, undoing the accent set
     * when it was selected.
     */
    @Override
    protected void showMonthlyUnselected() {
        mMonthlyBtn.setBackground(null);
        mMonthlyStateView.setImageResource(getStateUnChooseRes());
        mMonthlyShortTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.du));
    }
}
