/*
 * An ImageView that slides left and back without end along the x axis, by a distance tied to its
 * width. Construction starts the motion unless the first styleable attribute is false. If the view
 * has no size yet, start waits for the next layout pass. The running ObjectAnimator is kept in the
 * view's tag, so a second animator is never created and stop can cancel it, including when the
 * view leaves the window.
 */
package com.fc.facemaster.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.fc.facemaster.R;

public class ArrowAnimView extends ImageView {

    public ArrowAnimView(Context context) {
        this(context, null);
    }

    public ArrowAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .ArrowAnimView);
        // Index 0 of the styleable, defaulting to true when unset.
        if (typedArray.getBoolean(0, true)) {
            start();
        }
        typedArray.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void start() {
        startWithDuration(250);
    }

    /**
     * Before layout the width is zero, and the travel distance depends on width, so starting waits
     * until layout gives a size.
     */
    public void startWithDuration(final int duration) {
        if (getWidth() > 0 && getHeight() > 0) {
            startAnimator(duration);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself first so that later layout passes do not start it
                            // again.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            startAnimator(duration);
                        }
                    });
        }
    }

    public void stop() {
        if (getTag() instanceof ObjectAnimator) {
            ((ObjectAnimator) getTag()).cancel();
            setTag(null);
        }
    }

    private void startAnimator(int duration) {
        // While one animator runs, further start calls do nothing.
        if (getTag() instanceof ObjectAnimator) {
            return;
        }
        // Moves left by about 5/12 of the width; a view 120 px wide moves to -50 px.
        float needMoveValue = -getWidth() * 0.41666666f;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ArrowAnimView.this,
                View.TRANSLATION_X, 0, needMoveValue);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // REVERSE with INFINITE repeats goes from 0 to the offset and back, each leg taking the
        // given duration and easing at both ends.
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();

        // stop finds the animator through the tag, so any other setTag on this view would break
        // that link.
        setTag(objectAnimator);
    }
}
