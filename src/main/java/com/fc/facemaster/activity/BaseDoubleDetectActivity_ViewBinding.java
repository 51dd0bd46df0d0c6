/*
 * ButterKnife binding for BaseDoubleDetectActivity: the constructor finds the required title,
 * header and two FaceScanView views in the root view, assigns them to the activity and sends
 * clicks on view hl to target.onClick. unbind nulls the four fields, detaches the click listener
 * and drops its view, and a second call throws IllegalStateException.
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

public class BaseDoubleDetectActivity_ViewBinding implements Unbinder {
  private BaseDoubleDetectActivity target;

  private View clickView;

  public BaseDoubleDetectActivity_ViewBinding(final BaseDoubleDetectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mHeaderLayout'", ViewGroup.class);
    target.mFaceFsv1 = Utils.findRequiredViewAsType(source, R.id.ex, "field 'mFaceFsv1'", FaceScanView.class);
    target.mFaceFsv2 = Utils.findRequiredViewAsType(source, R.id.ey, "field 'mFaceFsv2'", FaceScanView.class);
    view = Utils.findRequiredView(source, R.id.hl, "method 'onClick'");
    clickView = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the first is
    // processed, so a fast double tap opens one exit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseDoubleDetectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mHeaderLayout = null;
    target.mFaceFsv1 = null;
    target.mFaceFsv2 = null;

    // The stored view lets unbind remove the listener, which would otherwise keep a reference to
    // the target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
