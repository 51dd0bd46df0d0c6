/*
 * Binds the close button of a VideoSubscribeView on top of the base binding. In unbind it clears
 * the button first, then the base bindings.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class VideoSubscribeView_ViewBinding extends BaseSubscribeView_ViewBinding {
  private VideoSubscribeView target;

  public VideoSubscribeView_ViewBinding(VideoSubscribeView target, View source) {
    super(target, source);

    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.hz, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoSubscribeView target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    super.unbind();
  }
}
