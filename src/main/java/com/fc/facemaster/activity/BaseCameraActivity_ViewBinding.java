/*
 * ButterKnife binding that finds the required FrameLayout f6 in the root view and assigns it to
 * mPreviewLayout; unbind nulls that field and throws IllegalStateException if called a second
 * time.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class BaseCameraActivity_ViewBinding implements Unbinder {
  private BaseCameraActivity target;

  public BaseCameraActivity_ViewBinding(BaseCameraActivity target, View source) {
    this.target = target;

    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.f6, "field 'mPreviewLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewLayout = null;
  }
}
