/*
 * Custom result row that inflates its own layout of a title, an icon, two score labels and a
 * ContestResultBar into this ConstraintLayout, taking an optional title and icon from XML
 * attributes. Callers push scores through updateValues, which sets both labels, colors them by
 * which side leads and hands the same numbers and delay to the bar's animation.
 */
package com.fc.facemaster.module.contest;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class ContestResultItem extends ConstraintLayout {

    @BindView(R.id.ss)
    TextView mTitleText;
    @BindView(R.id.ie)
    ImageView mIconView;
    @BindView(R.id.ru)
    TextView mLeftValueText;
    @BindView(R.id.sc)
    TextView mRightValueText;
    @BindView(R.id.no)
    ContestResultBar mResultBar;

    public ContestResultItem(Context context) {
        this(context, null);
    }

    public ContestResultItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestResultItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly to this view, and this must
        // happen before binding because each bound view is looked up among them.
        LayoutInflater.from(context).inflate(R.layout.bw, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContestResultItem, defStyleAttr, 0);
        // index 1: title text resource
        int titleId = typedArray.getResourceId(1, 0);
        // A resource id of 0 means the attribute was not set, so the layout's own text or image is
        // left in place.
        if (titleId!=0){
            mTitleText.setText(titleId);
        }

        // index 0: icon resource
        int icon = typedArray.getResourceId(0,0);
        if (icon!=0){
            mIconView.setImageResource(icon);
        }
        // Recycle only after both reads, since the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * Shows both scores and passes them with startDelay to the bar animation. The larger side gets
     * the win color and a tie greys out both sides.
     */
    public void updateValues(int left, int right, long startDelay) {
        mLeftValueText.setText(String.valueOf(left));
        mRightValueText.setText(String.valueOf(right));
        if (left == right) {
            mLeftValueText.setTextColor(0xcc8d889e);
            mRightValueText.setTextColor(0xcc8d889e);
        } else {
            // Example: left 80 and right 65 make leftWin true, so the left label takes winColor
            // and the right label takes loseColor.
            boolean leftWin = left > right;
            int winColor = 0xffff459d;
            int loseColor = 0xcc8d889e;
            mLeftValueText.setTextColor(leftWin ? winColor : loseColor);
            mRightValueText.setTextColor(leftWin ? loseColor : winColor);
        }
        mResultBar.animateScores(left, right, startDelay);
    }
}
