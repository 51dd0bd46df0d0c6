/*
 * Fills CommonLoadingView's text and animation fields from the inflated view tree and sets them to
 * null on unbind.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class CommonLoadingView_ViewBinding implements Unbinder {
  private CommonLoadingView target;

  public CommonLoadingView_ViewBinding(CommonLoadingView target, View source) {
    this.target = target;

    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.rw, "field 'mLoadingTv'", TextView.class);
    // The view with id ka must be a BaseLottieAnimationView, or binding throws while the loading
    // view is being built.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mLottieAnimationView'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CommonLoadingView target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingTv = null;
    target.mLottieAnimationView = null;
  }
}
