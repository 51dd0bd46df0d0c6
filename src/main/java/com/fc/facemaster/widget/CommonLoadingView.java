/*
 * A loading panel that inflates its own layout, shows optional text from the first styleable
 * attribute, and starts its Lottie animation at 1.2x speed as soon as it is built.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class CommonLoadingView extends ConstraintLayout {

    @BindView(R.id.rw)
    TextView mLoadingTv;

    @BindView(R.id.ka)
    BaseLottieAnimationView mLottieAnimationView;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ds, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLoadingView);
        String text = typedArray.getString(0);
        typedArray.recycle();
        setLoadingText(text);

        // Playback starts in the constructor, not when the view is attached; speed 1.2 plays 20
        // percent faster than normal.
        mLottieAnimationView.setSpeed(1.2f);
        mLottieAnimationView.playAnimation();
    }

    public void setLoadingText(String text) {
        // Null or empty text keeps the layout's existing text rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            mLoadingTv.setText(text);
        }
    }
}
