/*
 * Shows five contest score rows (expression, eyes, nose, mouth and face shape). Each row gets the
 * matching field from two score objects. The rows are bound once inflation finishes, and setScores
 * fills all five in one call.
 */
package com.fc.facemaster.module.contest;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.ContestScoreDTO;

public class ContestDetailLayout extends ConstraintLayout {

    @BindView(R.id.h5)
    ContestResultItem mExpressionItem;
    @BindView(R.id.h6)
    ContestResultItem mEyesItem;
    @BindView(R.id.h_)
    ContestResultItem mNoseItem;
    @BindView(R.id.h9)
    ContestResultItem mMouthItem;
    @BindView(R.id.ha)
    ContestResultItem mShapeItem;

    public ContestDetailLayout(Context context) {
        this(context, null);
    }

    public ContestDetailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only after inflation, so the row fields stay null until this bind runs.
     * setScores must not be called before then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Does nothing unless both score objects are present. The third argument rises by 150 per row,
     * from 150 for expression to 750 for face shape.
     */
    public void setScores(ContestScoreDTO scoreIns, ContestScoreDTO scoreAvr) {
        if (scoreIns == null || scoreAvr == null) {
            return;
        }

        mExpressionItem.updateValues(scoreIns.mExpressionScore, scoreAvr.mExpressionScore,
                150L);
        mEyesItem.updateValues(scoreIns.mEyeScore, scoreAvr.mEyeScore,
                300L);
        mNoseItem.updateValues(scoreIns.mNoseScore, scoreAvr.mNoseScore,
                450L);
        mMouthItem.updateValues(scoreIns.mMouthScore, scoreAvr.mMouthScore,
                600L);
        mShapeItem.updateValues(scoreIns.mFaceShapeScore, scoreAvr.mFaceShapeScore,
                750L);
    }
}
