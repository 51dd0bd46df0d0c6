/*
 * Fills the loadingLottie field of a LoadingHolder with the required animation view from the item
 * view, and clears it on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.fc.facemaster.module.main.horoscope;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class MainHoroscopeAdapter$LoadingHolder_ViewBinding implements Unbinder {
  private MainHoroscopeAdapter.LoadingHolder target;

  public MainHoroscopeAdapter$LoadingHolder_ViewBinding(MainHoroscopeAdapter.LoadingHolder target,
      View source) {
    this.target = target;

    target.loadingLottie = Utils.findRequiredViewAsType(source, R.id.k7, "field 'loadingLottie'", BaseLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before target is nulled, so that its field can still be
    // cleared afterwards.
    MainHoroscopeAdapter.LoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLottie = null;
  }
}
