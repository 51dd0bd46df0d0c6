/*
 * Extends Lottie's view with several alias methods that all start playback or add animator
 * listeners, and passes each window visibility change on to one optional listener after the base
 * class has handled it.
 */
package com.fc.facemaster.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie view that can play from the start in one call and reports window visibility changes.
 */
public class BaseLottieAnimationView extends LottieAnimationView {

    /**
     * Holds at most one listener, and a later set replaces it. Setting null turns the forwarding
     * off.
     */
    private OnWindowVisibilityChangedListener mOnWindowVisibilityChangedListener;

    public interface OnWindowVisibilityChangedListener {
        void onWindowVisibilityChanged(int visibility);
    }

    public BaseLottieAnimationView(Context context) {
        super(context);
    }

    public BaseLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the animation from its first frame; playAnimation restarts a running one.
     */
    public void play() {
        playAnimation();
    }

    /**
     * startPlay, startAnim and playAnim all go through play, so a change to play changes all
     * three.
     */
    public void startPlay() {
        play();
    }

    public void startAnim() {
        play();
    }

    public void playAnim() {
        play();
    }

    public void stopAnim() {
        cancelAnimation();
    }

    public void addPlayListener(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }

    /**
     * Same call as addPlayListener, so both names add to one listener list.
     */
    public void addAnimListener(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }

    public void setOnWindowVisibilityChangedListener(OnWindowVisibilityChangedListener listener) {
        mOnWindowVisibilityChangedListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The base class handles the change first, so the listener only sees it after Lottie has
        // reacted.
        super.onWindowVisibilityChanged(visibility);
        if (mOnWindowVisibilityChangedListener != null) {
            mOnWindowVisibilityChangedListener.onWindowVisibilityChanged(visibility);
        }
    }
}
