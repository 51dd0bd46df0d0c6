/*
 * Splash subscription layout that takes everything from FullDescSplashSubscribeView except the
 * chosen, unchosen and button-chosen drawables. It returns the same three drawables as
 * ShortDescSplashSubscribeView.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fc.facemaster.R;

/**
 * 启动页订阅的完整说明布局+白色背景
 */
public class WhiteSplashSubscribeView extends FullDescSplashSubscribeView {

    public WhiteSplashSubscribeView(Context context) {
        this(context, null);
    }

    public WhiteSplashSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drawable returned for the chosen state.
     */
    @Override
    public int getStateChosenRes() {
        return R.drawable.c9;
    }

    @Override
    public int getStateUnChooseRes() {
        return R.drawable.ca;
    }

    @Override
    public int getSubBtnChosenRes() {
        return R.drawable.b3;
    }
}
