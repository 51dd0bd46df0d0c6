/*
 * Concrete full-description splash view that fixes the drawables for the selected button
 * background and the chosen and unchosen state images. It also colors the policy links with
 * R.color.du.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fc.facemaster.R;

public class ColorfulSplashSubscribeView extends FullDescSplashSubscribeView {
    public ColorfulSplashSubscribeView(Context context) {
        this(context, null);
    }

    public ColorfulSplashSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ContextCompat resolves the color for the current context across API levels.
     */
    @Override
    protected int getFullDescColor(){
        return ContextCompat.getColor(getContext(), R.color.du);
    }

    @Override
    public int getStateChosenRes() {
        return R.drawable.c_;
    }

    @Override
    public int getStateUnChooseRes() {
        return R.drawable.cb;
    }

    @Override
    public int getSubBtnChosenRes() {
        return R.drawable.b4;
    }
}
