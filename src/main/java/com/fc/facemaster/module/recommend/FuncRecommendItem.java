/*
 * Shows one recommended function as a card. After inflation the banner, title and free badge views
 * are bound, and setData then fills them from a BaseFunction. Call setData only after
 * onFinishInflate, because the view fields stay null until binding.
 */
package com.fc.facemaster.module.recommend;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.function.base.BaseFunction;

/**
 * 推荐功能的item
 */
public class FuncRecommendItem extends ConstraintLayout {

    @BindView(R.id.hm)
    ImageView mBannerView;
    @BindView(R.id.ss)
    TextView mTitleText;

    @BindView(R.id.ia)
    ImageView mFreeView;

    public FuncRecommendItem(Context context) {
        this(context, null);
    }

    public FuncRecommendItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain into this one, so creating the view from XML or from code
     * reaches the same setup.
     */
    public FuncRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here because the children declared in the XML layout only
        // exist once inflation has finished.
        ButterKnife.bind(this);
    }

    public void setData(BaseFunction data) {
        // A null function leaves whatever the card already shows.
        if (data == null) {
            return;
        }
        mBannerView.setImageResource(data.getRecommendImgRes());
        mTitleText.setText(data.getTitleResId());
        // INVISIBLE rather than GONE keeps the badge's space, so the constrained siblings do not
        // shift for non-free functions.
        mFreeView.setVisibility(data.isFreeFunc() ? View.VISIBLE : View.INVISIBLE);
    }
}
