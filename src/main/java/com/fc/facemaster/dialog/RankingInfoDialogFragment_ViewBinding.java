/*
 * Binds the avatar, the rank and score texts and the like view, and routes clicks on the like view
 * and the contest button to onViewClick. The contest button has only a listener and no field, so
 * its view is kept in contestView for unbind. unbind clears the four fields and detaches both
 * listeners, and it throws IllegalStateException if called a second time.
 */
package com.fc.facemaster.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.RankingLikeView;

public class RankingInfoDialogFragment_ViewBinding implements Unbinder {
  private RankingInfoDialogFragment target;

  private View likeView;

  private View contestView;

  public RankingInfoDialogFragment_ViewBinding(final RankingInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.am, "field 'mAvatarIv'", ImageView.class);
    target.mRankingNumTv = Utils.findRequiredViewAsType(source, R.id.nf, "field 'mRankingNumTv'", TextView.class);
    target.mBeautyIndexScoreTv = Utils.findRequiredViewAsType(source, R.id.b2, "field 'mBeautyIndexScoreTv'", TextView.class);
    // The like view is both a field and a click target, so one required lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.jw, "field 'mLikeRlv' and method 'onViewClick'");
    target.mLikeRlv = Utils.castView(view, R.id.jw, "field 'mLikeRlv'", RankingLikeView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only the click method uses this view, so the description names just onViewClick.
    view = Utils.findRequiredView(source, R.id.mx, "method 'onViewClick'");
    contestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RankingInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mRankingNumTv = null;
    target.mBeautyIndexScoreTv = null;
    target.mLikeRlv = null;

    // Removing the listeners stops the views from holding the dialog through their click handlers
    // after unbind.
    likeView.setOnClickListener(null);
    likeView = null;
    contestView.setOnClickListener(null);
    contestView = null;
  }
}
