/*
 * Fills BabyReportFragment's five view fields from its layout and routes clicks on the get-report
 * button to onClick, ignoring rapid repeats. unbind nulls those fields and removes the listener,
 * and it throws if called a second time.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.lib_common.widget.CircleImageView;

public class BabyReportFragment_ViewBinding implements Unbinder {
  private BabyReportFragment target;

  /**
   * Kept here so unbind can remove the listener even after mGetReportBtn has been nulled.
   */
  private View viewGetReportBtn;

  public BabyReportFragment_ViewBinding(final BabyReportFragment target, View source) {
    this.target = target;

    View view;
    target.mBabyAvatarView = Utils.findRequiredViewAsType(source, R.id.hg, "field 'mBabyAvatarView'", CircleImageView.class);
    target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mBlurImageView'", CircleImageView.class);
    target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTitleFtv'", TextView.class);
    // Looked up once as a View, then cast for the field and given the listener, so both refer to
    // the same instance.
    view = Utils.findRequiredView(source, R.id.bk, "field 'mGetReportBtn' and method 'onClick'");
    target.mGetReportBtn = Utils.castView(view, R.id.bk, "field 'mGetReportBtn'", BreatheAnimButton.class);
    viewGetReportBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mBabyLoadingLottie = Utils.findRequiredViewAsType(source, R.id.ao, "field 'mBabyLoadingLottie'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BabyReportFragment target = this.target;
    // A null target means unbind already ran, so the repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBabyAvatarView = null;
    target.mBlurImageView = null;
    target.mTitleFtv = null;
    target.mGetReportBtn = null;
    target.mBabyLoadingLottie = null;

    viewGetReportBtn.setOnClickListener(null);
    viewGetReportBtn = null;
  }
}
