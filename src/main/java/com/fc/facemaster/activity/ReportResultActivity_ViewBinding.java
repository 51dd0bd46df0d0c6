/*
 * Binds ReportResultActivity's view fields from the source view by id and routes the close,
 * rescan, save and share buttons to target.onClick through debouncing listeners. Each required
 * lookup throws with the field or method name when its id is missing from the layout. unbind
 * reverses every assignment and removes the four listeners, and calling it a second time throws.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class ReportResultActivity_ViewBinding implements Unbinder {
  private ReportResultActivity target;

  /**
   * The four button views are kept only so unbind can detach their listeners.
   */
  private View viewRescan;

  private View viewSave;

  private View viewShare;

  private View viewClose;

  /**
   * All four buttons call the same onClick, which tells them apart by view id, so each id here
   * must match a case there.
   */
  public ReportResultActivity_ViewBinding(final ReportResultActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.nv, "field 'mRootView'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mHeaderLayout'", ViewGroup.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bf, "field 'mBottomLayout'", ViewGroup.class);
    target.mBtnShareIv = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBtnShareIv'", ImageView.class);
    target.mBtnShareLottie = Utils.findRequiredViewAsType(source, R.id.bv, "field 'mBtnShareLottie'", BaseLottieAnimationView.class);
    target.mPreviewVs = Utils.findRequiredViewAsType(source, R.id.n2, "field 'mPreviewVs'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.hl, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.br, "method 'onClick'");
    viewRescan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bs, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means any later call hits the null
    // check and throws "Bindings already cleared.".
    ReportResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleText = null;
    target.mHeaderLayout = null;
    target.mBottomLayout = null;
    target.mBtnShareIv = null;
    target.mBtnShareLottie = null;
    target.mPreviewVs = null;

    // Listeners are detached so the buttons no longer reach the activity after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRescan.setOnClickListener(null);
    viewRescan = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
