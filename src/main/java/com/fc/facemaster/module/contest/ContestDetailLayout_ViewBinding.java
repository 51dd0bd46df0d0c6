/*
 * Connects ContestDetailLayout's five row fields to their views by id, and clears them again on
 * unbind.
 */
package com.fc.facemaster.module.contest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ContestDetailLayout_ViewBinding implements Unbinder {
  private ContestDetailLayout target;

  /**
   * Each lookup throws when the id is missing from source or the view is not a ContestResultItem,
   * so a layout lacking any of the five ids fails here.
   */
  public ContestDetailLayout_ViewBinding(ContestDetailLayout target, View source) {
    this.target = target;

    target.mExpressionItem = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mExpressionItem'", ContestResultItem.class);
    target.mEyesItem = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mEyesItem'", ContestResultItem.class);
    target.mNoseItem = Utils.findRequiredViewAsType(source, R.id.h_, "field 'mNoseItem'", ContestResultItem.class);
    target.mMouthItem = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mMouthItem'", ContestResultItem.class);
    target.mShapeItem = Utils.findRequiredViewAsType(source, R.id.ha, "field 'mShapeItem'", ContestResultItem.class);
  }

  /**
   * Can be called only once: the target is nulled first, so a second call throws.
   */
  @Override
  public void unbind() {
    ContestDetailLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressionItem = null;
    target.mEyesItem = null;
    target.mNoseItem = null;
    target.mMouthItem = null;
    target.mShapeItem = null;
  }
}
