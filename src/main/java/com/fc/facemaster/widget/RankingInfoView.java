/*
 * Shows one ranking row. setRankingInfo reads a FaceRankingInfo and sets the rank text or badge, a
 * drawable beside the rank chosen by the sign of rankingChanged, the score text and colour, and
 * the face image. Ranks 1 to 3 get their own badge, mask and score colour unless the
 * useDefaultStyle attribute is set. Every other rank gets the plain numbered style from
 * applyDefaultStyle. ButterKnife binds the views right after inflation, and setRankingInfo relies
 * on that.
 */
package com.fc.facemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.lib_common.image.ImageLoaderManager;

public class RankingInfoView extends ConstraintLayout {
  @BindView(R.id.ni)
  TextView rankingTv;
  @BindView(R.id.b2)
  TextView beautyIndexScoreTv;
  @BindView(R.id.al)
  ImageView avatarImgIv;
  @BindView(R.id.an)
  ImageView avatarMaskIv;
  @BindView(R.id.nc)
  TextView rankingChangeIv;
  private Drawable avatarMaskDrawable;
  private int rankingTextColor;
  private boolean useDefaultStyle;

  public RankingInfoView(Context context) {
    this(context, null);
  }

  public RankingInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.dy, this);
    ButterKnife.bind(this);


    // 获取自定义属性
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RankingInfoView);
    rankingTextColor = a.getColor(1, 0xFF34344F);
    avatarMaskDrawable = a.getDrawable(2);
    useDefaultStyle = a.getBoolean(0, false);
    a.recycle();
  }


  public void setRankingInfo(FaceRankingInfo info) {
    // A null info leaves every view as it was.
    if (info == null) {
      return;
    }

    if (info.rankingChanged < 0) {
      rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.go, 0);
    } else if (info.rankingChanged > 0) {
      rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.gw, 0);
    } else {
      rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    if (useDefaultStyle) {
      applyDefaultStyle(info);
    } else {
      // 根据info中的属性设置样式
      switch (info.ranking) {
        // The top-three cases run after the change drawable was chosen and clear it again, so
        // these ranks never show it.
        case 1:
          rankingTv.setText("");
          rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
          rankingTv.setBackgroundResource(R.drawable.jy);
          avatarMaskIv.setImageResource(R.drawable.i9);
          beautyIndexScoreTv.setTextColor(0xFFFFB200);
          break;
        case 2:
          rankingTv.setText("");
          rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
          rankingTv.setBackgroundResource(R.drawable.jz);
          avatarMaskIv.setImageResource(R.drawable.i_);
          beautyIndexScoreTv.setTextColor(0xFF628DFF);
          break;
        case 3:
          rankingTv.setText("");
          rankingTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
          rankingTv.setBackgroundResource(R.drawable.k0);
          avatarMaskIv.setImageResource(R.drawable.ia);
          beautyIndexScoreTv.setTextColor(0xFFFF8200);
          break;
        default:
          applyDefaultStyle(info);
          break;
      }
    }

    beautyIndexScoreTv.setText(String.valueOf(info.beautyScore));
    // The image goes through ImageLoaderManager with a centre crop into avatarImgIv.
    ImageLoaderManager.getInstance().load(getContext(), info.faceIcon, new RequestOptions().centerCrop(), avatarImgIv);

  }

  private void applyDefaultStyle(FaceRankingInfo info) {
    rankingTv.setText(String.valueOf(info.ranking));
    // Resource 0 removes any top-three badge background left from an earlier call.
    rankingTv.setBackgroundResource(0);
    // Without the mask attribute the mask view keeps whatever it showed before, such as a
    // top-three mask from an earlier call on this view.
    if (avatarMaskDrawable != null) {
      avatarMaskIv.setImageDrawable(avatarMaskDrawable);
    }
    rankingTv.setTextColor(rankingTextColor);
    beautyIndexScoreTv.setTextColor(rankingTextColor);
  }
}
