/*
 * Connects ContestOverviewLayout's nine view fields to their views by id, checking each view's
 * class, and clears them all on unbind.
 */
package com.fc.facemaster.module.contest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ContestOverviewLayout_ViewBinding implements Unbinder {
  private ContestOverviewLayout target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws. The layout must
   * contain all nine ids, with ImageViews for the images and TextViews for the two scores.
   */
  public ContestOverviewLayout_ViewBinding(ContestOverviewLayout target, View source) {
    this.target = target;

    target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.hh, "field 'mAvatar1'", ImageView.class);
    target.mWinView1 = Utils.findRequiredViewAsType(source, R.id.j_, "field 'mWinView1'", ImageView.class);
    target.mDrawView1 = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mDrawView1'", ImageView.class);
    target.mScoreText1 = Utils.findRequiredViewAsType(source, R.id.sd, "field 'mScoreText1'", TextView.class);
    target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.hi, "field 'mAvatar2'", ImageView.class);
    target.mWinView2 = Utils.findRequiredViewAsType(source, R.id.ja, "field 'mWinView2'", ImageView.class);
    target.mDrawView2 = Utils.findRequiredViewAsType(source, R.id.i8, "field 'mDrawView2'", ImageView.class);
    target.mScoreText2 = Utils.findRequiredViewAsType(source, R.id.se, "field 'mScoreText2'", TextView.class);
    target.mVsView = Utils.findRequiredViewAsType(source, R.id.j9, "field 'mVsView'", ImageView.class);
  }

  /**
   * The target is nulled before the fields are cleared, so a second unbind call throws.
   */
  @Override
  public void unbind() {
    ContestOverviewLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar1 = null;
    target.mWinView1 = null;
    target.mDrawView1 = null;
    target.mScoreText1 = null;
    target.mAvatar2 = null;
    target.mWinView2 = null;
    target.mDrawView2 = null;
    target.mScoreText2 = null;
    target.mVsView = null;
  }
}
