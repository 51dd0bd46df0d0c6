/*
 * Butter Knife binding for CropActivity that builds on no base binding. It fills the crop view,
 * title and header fields and sends clicks on the back, cancel and done views to
 * CropActivity.onClick through debouncing listeners. unbind nulls the fields, detaches the
 * listeners and throws if it was already called.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewCancel;

  private View viewDone;

  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.d6, "field 'mUCropView'", UCropView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mHeaderLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.hl, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i3, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of touching views that
    // are already released.
    this.target = null;

    target.mUCropView = null;
    target.mTitleText = null;
    target.mHeaderLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
