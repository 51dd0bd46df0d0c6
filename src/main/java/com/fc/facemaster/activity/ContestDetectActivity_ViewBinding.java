/*
 * Butter Knife binding that adds the Lottie animation view to the inherited double-detect bindings
 * and clears it before the base unbind. A second unbind call throws IllegalStateException.
 */
package com.fc.facemaster.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class ContestDetectActivity_ViewBinding extends BaseDoubleDetectActivity_ViewBinding {
  private ContestDetectActivity target;

  public ContestDetectActivity_ViewBinding(ContestDetectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVsLottieAnim = Utils.findRequiredViewAsType(source, R.id.kg, "field 'mVsLottieAnim'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ContestDetectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mVsLottieAnim = null;

    super.unbind();
  }
}
