/*
 * Binds the required close view (id hz) to SubscribeActivity.mCloseBtn and routes its debounced
 * clicks to onClick; unbind clears the field and the listener and throws if the bindings were
 * already cleared.
 */
package com.fc.facemaster.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View closeView;

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mCloseBtn field and the click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.hz, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    // The listener is removed so the view no longer calls the cleared target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
