/*
 * Fills FaceScanView's two view fields by id from the inflated layout, with a checked cast for
 * each, and clears them again on unbind.
 */
package com.fc.facemaster.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class FaceScanView_ViewBinding implements Unbinder {
  private FaceScanView target;

  public FaceScanView_ViewBinding(FaceScanView target, View source) {
    this.target = target;

    target.mFacePointFpv = Utils.findRequiredViewAsType(source, R.id.ez, "field 'mFacePointFpv'", FacePointView.class);
    target.mScanLottie = Utils.findRequiredViewAsType(source, R.id.o8, "field 'mScanLottie'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FaceScanView target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFacePointFpv = null;
    target.mScanLottie = null;
  }
}
