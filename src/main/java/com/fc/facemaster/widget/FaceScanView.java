/*
 * Combines a FacePointView for the photo and landmarks with a Lottie scan animation, both inflated
 * from one layout, and forwards calls to them. setImagePath and setFaceData reach the point view,
 * while startScan, fadeOutScan and release drive the Lottie view.
 */
package com.fc.facemaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceInfo;

public class FaceScanView extends ConstraintLayout {

    @BindView(R.id.ez)
    FacePointView mFacePointFpv;
    @BindView(R.id.o8)
    BaseLottieAnimationView mScanLottie;

    public FaceScanView(Context context) {
        this(context,null);
    }

    public FaceScanView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FaceScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.du,this);
        // Binding must follow inflate, since the bound children only exist once the layout has
        // been added to this view.
        ButterKnife.bind(this);
    }

    public void setImagePath(String filePath) {
        mFacePointFpv.loadImage(filePath);
    }

    public void startScan() {
        // Plays the scan 1.3 times faster than its authored speed.
        mScanLottie.setSpeed(1.3f);
        mScanLottie.playAnimation();
    }

    public void fadeOutScan() {
        // Fades the Lottie view from opaque to clear over 250 ms and only then stops its
        // animation, so it does not cut off abruptly. Its alpha stays at 0 afterwards.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mScanLottie, View.ALPHA,1,0).setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mScanLottie.cancelAnimation();
            }
        });
        animator.start();
    }

    public void setFaceData(FaceInfo info) {
        mFacePointFpv.setFaceData(info);
    }

    public void release() {
        // Stops only the Lottie animation; the point view's scan animator is left as it is.
        mScanLottie.cancelAnimation();
    }
}
