/*
 * Connects an ExoticResultLayout to the views it was inflated with and wires up its report button.
 * The constructor looks up each view by id, fails on a missing or wrongly typed view, assigns each
 * view to the layout's field and routes button clicks to the layout's onClick. unbind clears every
 * field, removes the click listener and may run only once.
 */
package com.fc.facemaster.module.exotic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;

public class ExoticResultLayout_ViewBinding implements Unbinder {
  private ExoticResultLayout target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View getReportBtnView;

  public ExoticResultLayout_ViewBinding(final ExoticResultLayout target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.hg, "field 'mAvatarView'", ImageView.class);
    target.mStyleText = Utils.findRequiredViewAsType(source, R.id.si, "field 'mStyleText'", TextView.class);
    target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mBlurImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bk, "field 'mGetReportBtn' and method 'onClick'");
    target.mGetReportBtn = Utils.castView(view, R.id.bk, "field 'mGetReportBtn'", BreatheAnimButton.class);
    getReportBtnView = view;
    // The debouncing listener swallows a burst of rapid repeat taps, so onClick runs once for
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLoadingBgView = Utils.findRequiredViewAsType(source, R.id.ih, "field 'mLoadingBgView'", ImageView.class);
    target.mLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mLoadingAnimView'", BaseLottieAnimationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nx, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExoticResultLayout target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mStyleText = null;
    target.mBlurImageView = null;
    target.mGetReportBtn = null;
    target.mLoadingBgView = null;
    target.mLoadingAnimView = null;
    target.mRecyclerView = null;

    // Removing the listener stops a later tap from calling onClick on a layout whose view fields
    // are now null.
    getReportBtnView.setOnClickListener(null);
    getReportBtnView = null;
  }
}
