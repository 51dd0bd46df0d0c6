/*
 * Vertical, centered column that inflates a title, a number and a VerticalGradientView. setData
 * colors the texts, shows the progress value as text and passes it, with two gradient colors, to
 * the gradient view.
 */
package com.fc.facemaster.module.dailyface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.VerticalGradientView;

public class MoodProgressView extends LinearLayout {
    @BindView(R.id.qq)
    TextView mTitleFtv;
    @BindView(R.id.mc)
    TextView mNumFtv;
    @BindView(R.id.n9)
    VerticalGradientView mProgressVgv;

    public MoodProgressView(Context context) {
        this(context, null);
    }

    public MoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoodProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dx, this);
        // The inflated children are stacked vertically and centered horizontally inside this view.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ButterKnife.bind(this);
    }

    public static void setData(MoodProgressView view, String title, float progress, int startColor,
                               int endColor, int textColor, int numColor) {
        view.mTitleFtv.setTextColor(textColor);
        view.mTitleFtv.setText(title);
        view.mNumFtv.setTextColor(numColor);
        // String.valueOf on a float always shows a decimal point, so 72 appears as "72.0".
        view.mNumFtv.setText(String.valueOf(progress));
        view.mProgressVgv.setColors(startColor, endColor);
        // The gradient view gets the same unrounded value that the label shows.
        view.mProgressVgv.setVProgress(progress);
    }

}
