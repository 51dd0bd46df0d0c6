/*
 * Connects the title text and Lottie view of MainHomeAdapter.OldFunctionHolder to child views of
 * source by id, and nulls them again on a single unbind.
 */
package com.fc.facemaster.module.main.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class MainHomeAdapter$OldFunctionHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.OldFunctionHolder target;

  public MainHomeAdapter$OldFunctionHolder_ViewBinding(MainHomeAdapter.OldFunctionHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'titleTv'", TextView.class);
    target.imgLottie = Utils.findRequiredViewAsType(source, R.id.gv, "field 'imgLottie'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.OldFunctionHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgLottie = null;
  }
}
