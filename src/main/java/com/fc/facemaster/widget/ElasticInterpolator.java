/*
 * Easing curve built from an exponentially decaying sine, so the motion overshoots its target and
 * then settles like a spring.
 */
package com.fc.facemaster.widget;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    private float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine is -1, which gives 0; at input 1 the factor 2^-10 leaves roughly 1 ±
        // 0.001.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
