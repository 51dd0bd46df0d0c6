/*
 * Shows a two-player contest result: both avatars, both scores, a win or draw marker and an
 * animated VS badge. ButterKnife binds the views once inflation finishes. showResult then fills
 * them all in one pass and starts the badge animation.
 */
package com.fc.facemaster.module.contest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.widget.ElasticInterpolator;
import com.fc.lib_common.image.ImageLoaderManager;

public class ContestOverviewLayout extends ConstraintLayout {

    @BindView(R.id.hh)
    ImageView mAvatar1;
    @BindView(R.id.j_)
    ImageView mWinView1;
    @BindView(R.id.i7)
    ImageView mDrawView1;
    @BindView(R.id.sd)
    TextView mScoreText1;

    @BindView(R.id.hi)
    ImageView mAvatar2;
    @BindView(R.id.ja)
    ImageView mWinView2;
    @BindView(R.id.i8)
    ImageView mDrawView2;
    @BindView(R.id.se)
    TextView mScoreText2;

    @BindView(R.id.j9)
    ImageView mVsView;

    /**
     * Holder for one side of the result. Its fields are package-private and read directly by
     * showResult.
     */
    public static class PlayerScore {
        String avatarUrl;
        int score;

        public PlayerScore(String avatarUrl, int score) {
            this.avatarUrl = avatarUrl;
            this.score = score;
        }
    }

    public ContestOverviewLayout(Context context) {
        this(context, null);
    }

    public ContestOverviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestOverviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Needs both players; if either is missing, nothing changes. A higher first score shows only
     * the first win marker, a lower one only the second, and equal scores show both draw markers.
     * For example, 80 against 80 shows both draw views.
     */
    public void showResult(PlayerScore first, PlayerScore second) {
        if (first == null || second == null) {
            return;
        }

        ImageLoaderManager.getInstance()
                .load(getContext(), first.avatarUrl, new RequestOptions().centerCrop(), mAvatar1);
        ImageLoaderManager.getInstance()
                .load(getContext(), second.avatarUrl, new RequestOptions().centerCrop(), mAvatar2);

        if (first.score > second.score) {
            mWinView1.setVisibility(VISIBLE);
        } else if (first.score == second.score) {
            mDrawView1.setVisibility(VISIBLE);
            mDrawView2.setVisibility(VISIBLE);
        } else {
            mWinView2.setVisibility(VISIBLE);
        }
        mScoreText1.setText(String.valueOf(first.score));
        mScoreText2.setText(String.valueOf(second.score));
        startVsAnimation();
    }

    /**
     * Scales the badge from 3.5 times its size down to normal over 1200 ms, after a 250 ms start
     * delay, using ElasticInterpolator with 0.35. Alpha is set to zero first so the badge stays
     * hidden during the delay. The first update makes it visible while it is still near 3.5 times
     * its size.
     */
    private void startVsAnimation() {
        mVsView.setAlpha(0.0f);
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(3.5f, 1f).setDuration(1200);
        scaleAnim.setStartDelay(250);
        scaleAnim.setInterpolator(new ElasticInterpolator(0.35f));
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated value drives scale; alpha is just switched to fully visible.
                mVsView.setAlpha(1.0f);
                mVsView.setScaleX(value);
                mVsView.setScaleY(value);
            }
        });
        scaleAnim.start();
    }
}
