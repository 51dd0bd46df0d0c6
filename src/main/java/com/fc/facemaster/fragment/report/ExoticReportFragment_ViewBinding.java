/*
 * Binds ExoticReportFragment's mContentLayout to the required R.id.jl view and nulls it on unbind,
 * which throws if called twice.
 */
package com.fc.facemaster.fragment.report;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ExoticReportFragment_ViewBinding implements Unbinder {
  private ExoticReportFragment target;

  public ExoticReportFragment_ViewBinding(ExoticReportFragment target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mContentLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ExoticReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
  }
}
