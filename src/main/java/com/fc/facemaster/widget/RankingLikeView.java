/*
 * Shows a like icon with a count. setLikeInfo sets both without animation, and
 * updateLikeWithAnimation animates the change. A like pops the icon by scaling it. An unlike adds
 * a temporary icon over it that rises, fades, then removes itself.
 */
package com.fc.facemaster.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.utils.TextFormatUtils;
import com.fc.lib_common.utils.ScreenUtils;

public class RankingLikeView extends ConstraintLayout {

  @BindView(R.id.ju)
  ImageView mLikeIv;

  @BindView(R.id.jt)
  TextView mLikeCountTv;

  public RankingLikeView(Context context) {
    this(context, null);
  }

  public RankingLikeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.dz, this);
    ButterKnife.bind(this);
  }


  public void setLikeInfo(int liked, int likeCount) {
    // Only liked == 1 counts as liked; any other value shows the unliked drawable.
    mLikeIv.setImageResource(liked == 1 ? R.drawable.gp : R.drawable.gq);
    mLikeCountTv.setText(TextFormatUtils.formatCount(likeCount));
  }

  // 处理点赞动画
  public void updateLikeWithAnimation(boolean isLiked, int likeCount) {
    if (isLiked) {
      mLikeIv.setImageResource(R.drawable.gp);
      // Keyframes 0.5, 1.5, 1.5, 1 over 300 ms make the icon grow past full size, hold, then
      // settle at normal scale.
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(mLikeIv, "scaleX", 0.5f, 1.5f, 1.5f, 1f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(mLikeIv, "scaleY", 0.5f, 1.5f, 1.5f, 1f);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setDuration(300)
          .play(scaleX).with(scaleY);
      animatorSet.start();
    } else {
      ImageView floatingIcon = new ImageView(getContext());
      floatingIcon.setImageResource(R.drawable.lp);
      LayoutParams params = new LayoutParams(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(15f));
      // Constraining all four sides to the like icon centres the 16 by 15 dp overlay on it.
      params.leftToLeft = R.id.ju;
      params.topToTop = R.id.ju;
      params.rightToRight = R.id.ju;
      params.bottomToBottom = R.id.ju;
      addView(floatingIcon, params);
      floatingIcon.animate()
          .translationY(-ScreenUtils.dp2px(30f))
          .alpha(0)
          .setDuration(500)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              // Removing the overlay when it finishes keeps repeated unlikes from piling up child
              // views.
              removeView(floatingIcon);
            }
          })
          .start();
    }
    mLikeCountTv.setText(TextFormatUtils.formatCount(likeCount));
  }
}
