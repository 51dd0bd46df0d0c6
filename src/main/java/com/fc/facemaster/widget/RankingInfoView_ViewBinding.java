/*
 * Assigns RankingInfoView's five bound view fields from the source view and clears them on unbind;
 * each lookup fails if its id is missing or the view has another type.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class RankingInfoView_ViewBinding implements Unbinder {
  private RankingInfoView target;

  public RankingInfoView_ViewBinding(RankingInfoView target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or of the wrong
    // type.
    target.rankingTv = Utils.findRequiredViewAsType(source, R.id.ni, "field 'rankingTv'", TextView.class);
    target.beautyIndexScoreTv = Utils.findRequiredViewAsType(source, R.id.b2, "field 'beautyIndexScoreTv'", TextView.class);
    target.avatarImgIv = Utils.findRequiredViewAsType(source, R.id.al, "field 'avatarImgIv'", ImageView.class);
    target.avatarMaskIv = Utils.findRequiredViewAsType(source, R.id.an, "field 'avatarMaskIv'", ImageView.class);
    target.rankingChangeIv = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rankingChangeIv'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingInfoView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTv = null;
    target.beautyIndexScoreTv = null;
    target.avatarImgIv = null;
    target.avatarMaskIv = null;
    target.rankingChangeIv = null;
  }
}
