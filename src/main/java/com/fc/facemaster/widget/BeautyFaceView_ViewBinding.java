/*
 * Points BeautyFaceView's icon field at the ImageView with id gi in the source tree, and clears it
 * on unbind.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class BeautyFaceView_ViewBinding implements Unbinder {
  private BeautyFaceView target;

  public BeautyFaceView_ViewBinding(BeautyFaceView target, View source) {
    this.target = target;

    // Throws if that view is missing or is not an ImageView.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.gi, "field 'mIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BeautyFaceView target = this.target;
    // Only the first unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
  }
}
