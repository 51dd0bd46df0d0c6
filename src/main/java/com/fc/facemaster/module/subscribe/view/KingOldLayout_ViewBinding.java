/*
 * Connects KingOldLayout's two Lottie views, the seek bar and the tip text to the inflated layout;
 * nothing else is bound. Each lookup fails if the id is missing or has the wrong type, and unbind
 * clears all four fields.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.OldSeekBar;

public class KingOldLayout_ViewBinding implements Unbinder {
  private KingOldLayout target;

  public KingOldLayout_ViewBinding(KingOldLayout target, View source) {
    this.target = target;

    target.mOldLottieView = Utils.findRequiredViewAsType(source, R.id.kf, "field 'mOldLottieView'", BaseLottieAnimationView.class);
    target.mOldSeekBar = Utils.findRequiredViewAsType(source, R.id.jk, "field 'mOldSeekBar'", OldSeekBar.class);
    target.mSlideGuideLottie = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mSlideGuideLottie'", BaseLottieAnimationView.class);
    target.mSlideTipsText = Utils.findRequiredViewAsType(source, R.id.sh, "field 'mSlideTipsText'", TextView.class);
  }

  @Override
  public void unbind() {
    KingOldLayout target = this.target;
    // Unbinding happens only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldLottieView = null;
    target.mOldSeekBar = null;
    target.mSlideGuideLottie = null;
    target.mSlideTipsText = null;
  }
}
