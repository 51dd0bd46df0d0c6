/*
 * Row view that inflates its own layout of an icon, a title and a detail text into this
 * ConstraintLayout; the static setData fills all three on a given instance.
 */
package com.fc.facemaster.module.dailyface.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;

public class MoodDetailView extends ConstraintLayout {

    @BindView(R.id.gi)
    ImageView mIconIv;
    @BindView(R.id.qq)
    TextView mTitleFtv;
    @BindView(R.id.e9)
    TextView mDetailTv;

    public MoodDetailView(Context context) {
        this(context, null);
    }

    public MoodDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoodDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dw, this);
        // Binding must follow inflation because the bound views live in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * A null icon clears the image, and title and detail replace the current text.
     */
    public static void setData(MoodDetailView view, Drawable icon, String title, String detail) {
        view.mIconIv.setImageDrawable(icon);
        view.mTitleFtv.setText(title);
        view.mDetailTv.setText(detail);
    }
}
