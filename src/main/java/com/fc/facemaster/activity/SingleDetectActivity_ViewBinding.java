/*
 * Connects SingleDetectActivity's annotated fields and close handler to views in its layout,
 * looking each up by id and failing when one is missing, and undoes this in unbind.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.FaceScanView;

public class SingleDetectActivity_ViewBinding implements Unbinder {
  private SingleDetectActivity target;

  private View closeView;

  public SingleDetectActivity_ViewBinding(final SingleDetectActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mHeaderLayout'", ViewGroup.class);
    target.mFaceFsv = Utils.findRequiredViewAsType(source, R.id.ew, "field 'mFaceFsv'", FaceScanView.class);
    // The close view is kept in a field so unbind can remove its listener; clicks reach onClick
    // through DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.hl, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleDetectActivity target = this.target;
    // Bindings can be cleared once: target is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mTitleText = null;
    target.mHeaderLayout = null;
    target.mFaceFsv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
