/*
 * Assigns the old report fragment's two view fields from source and nulls them again on unbind,
 * which throws if it is called twice.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.module.old.OldResultLayout;

public class OldReportFragment_ViewBinding implements Unbinder {
  private OldReportFragment target;

  public OldReportFragment_ViewBinding(OldReportFragment target, View source) {
    this.target = target;

    target.mOldResultLayout = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mOldResultLayout'", OldResultLayout.class);
    // The field's type is View, so no cast is needed; a missing id still throws
    // IllegalStateException.
    target.mContentLayout = Utils.findRequiredView(source, R.id.cl, "field 'mContentLayout'");
  }

  @Override
  public void unbind() {
    OldReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldResultLayout = null;
    target.mContentLayout = null;
  }
}
