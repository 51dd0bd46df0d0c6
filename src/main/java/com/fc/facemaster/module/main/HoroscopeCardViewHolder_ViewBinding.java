/*
 * Connects each view field of HoroscopeCardViewHolder to its child view in source by id, and
 * clears those fields again on unbind. The constructor assigns all eight fields. unbind sets every
 * field and the stored target to null, so it works once only.
 */
package com.fc.facemaster.module.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.ScoreRatingBar;

public class HoroscopeCardViewHolder_ViewBinding implements Unbinder {
  private HoroscopeCardViewHolder target;

  public HoroscopeCardViewHolder_ViewBinding(HoroscopeCardViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name goes into that error.
    target.bgLay = Utils.findRequiredViewAsType(source, R.id.b9, "field 'bgLay'", ViewGroup.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.b8, "field 'bgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'titleTv'", TextView.class);
    target.scoreTitleTv = Utils.findRequiredViewAsType(source, R.id.ob, "field 'scoreTitleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.scoreSrb = Utils.findRequiredViewAsType(source, R.id.oa, "field 'scoreSrb'", ScoreRatingBar.class);
    target.btnLay = Utils.findRequiredViewAsType(source, R.id.bm, "field 'btnLay'", ViewGroup.class);
    target.imgLottie = Utils.findRequiredViewAsType(source, R.id.gv, "field 'imgLottie'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HoroscopeCardViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLay = null;
    target.bgIv = null;
    target.titleTv = null;
    target.scoreTitleTv = null;
    target.descTv = null;
    target.scoreSrb = null;
    target.btnLay = null;
    target.imgLottie = null;
  }
}
