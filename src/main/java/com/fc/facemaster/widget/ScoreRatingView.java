/*
 * Works as a five-star score picker that starts hidden. animateStarsIn reveals the stars one after
 * another with a scale pop. Tapping a star sets the score to its one-based position and reports it
 * to the listener. If no star was tapped when the last star's animation ends, the score resets to
 * 0, so all stars show R.drawable.gx only during the intro. setScore clamps to 5 and repaints
 * positions below the score with R.drawable.gx and the rest with R.drawable.gy.
 */
package com.fc.facemaster.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ScreenUtils;

public class ScoreRatingView extends FrameLayout {
    private LinearLayout starContainer;
    private int score = 5; // 默认分数为5
    /**
     * Set by the first tap and never cleared; it stops the end-of-intro reset from wiping a chosen
     * score.
     */
    private boolean userSelected;
    private OnScoreRatingListener scoreListener;

    public ScoreRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars(context);
    }

    public ScoreRatingView(Context context) {
        this(context, null);
    }

    public ScoreRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initStars(Context context) {
        starContainer = new LinearLayout(context);
        starContainer.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.gx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.setMargins(ScreenUtils.dp2px(10f), 0, 0, 0);
            }
            // The tag holds the zero-based position that the click handler turns into a score.
            star.setTag(i);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userSelected = true;
                    starContainer.clearAnimation();
                    int selectedStar = (Integer) view.getTag();
                    // Tapping position 2 gives score 3.
                    setScore(selectedStar + 1);
                    if (scoreListener != null) {
                        scoreListener.onScoreSelected(score);
                    }
                }
            });
            // Stars stay invisible until animateStar shows them, so nothing appears before
            // animateStarsIn is called.
            star.setVisibility(View.INVISIBLE);
            starContainer.addView(star, params);
        }

        addView(starContainer);
    }

    public void animateStarsIn() {
        int starCount = starContainer.getChildCount();
        for (int i = 0; i < starCount; i++) {
            final View star = starContainer.getChildAt(i);

            Animator.AnimatorListener animatorListener = null;
            // 最后一颗星星的动画结束时，若用户未选择则将分数设为0
            if (i == starCount - 1) {
                animatorListener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!userSelected) {
                            setScore(0);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                };
            }

            // Delays of 0, 150, 300, 450 and 600 ms stagger the stars left to right.
            animateStar(star, i, i * 150, animatorListener);
        }

    }

    public void setOnScoreRatingListener(OnScoreRatingListener listener) {
        this.scoreListener = listener;
    }

    public void animateStar(final View star, final int index, final int delay, final Animator.AnimatorListener listener) {
        star.postDelayed(new Runnable() {
            @Override
            public void run() {
                star.setVisibility(View.VISIBLE);
                // The overshoot grows with position, from 1.15 for the first star to 1.75 for the
                // fifth, before settling at 1.
                ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(star, "scaleX", 0f, (index+1) * 0.15f + 1f, 1f);
                ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(star, "scaleY", 0f, (index+1) * 0.15f + 1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(600)
                        .play(scaleXUp).with(scaleYUp);
                if (listener != null) {
                    animatorSet.addListener(listener);
                }
                animatorSet.start();
            }
        }, delay);
    }

    public void setScore(int score) {
        // Only values above 5 are clamped. The loop compares against the raw argument, so 7 marks
        // all five stars and a negative score marks none.
        this.score = score > 5 ? 5 : score;
        for (int i = 0; i < 5; i++) {
            View child = starContainer.getChildAt(i);
            if (child == null) continue;
            ((ImageView) child).setImageResource(i < score ? R.drawable.gx : R.drawable.gy);
        }
    }

    public int getScore() {
        return score;
    }

    public interface OnScoreRatingListener {
        void onScoreSelected(int score);
    }

}
