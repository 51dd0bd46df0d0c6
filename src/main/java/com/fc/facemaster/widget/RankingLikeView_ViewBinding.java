/*
 * Binds RankingLikeView's icon and count fields from the source view and nulls them on unbind; a
 * missing id or wrong view type makes binding fail.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class RankingLikeView_ViewBinding implements Unbinder {
  private RankingLikeView target;

  public RankingLikeView_ViewBinding(RankingLikeView target, View source) {
    this.target = target;

    target.mLikeIv = Utils.findRequiredViewAsType(source, R.id.ju, "field 'mLikeIv'", ImageView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.jt, "field 'mLikeCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingLikeView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeIv = null;
    target.mLikeCountTv = null;
  }
}
