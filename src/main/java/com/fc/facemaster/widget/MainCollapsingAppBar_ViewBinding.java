/*
 * Fills MainCollapsingAppBar's two title fields by id from the inflated layout, each with a
 * checked TextView cast, and sets them back to null on unbind.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainCollapsingAppBar_ViewBinding implements Unbinder {
  private MainCollapsingAppBar target;

  public MainCollapsingAppBar_ViewBinding(MainCollapsingAppBar target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.qn, "field 'mTitle'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.qo, "field 'mTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    MainCollapsingAppBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated unbind throws the exception above rather than
    // clearing twice.
    this.target = null;

    target.mTitle = null;
    target.mTitle2 = null;
  }
}
