/*
 * Connects a ContestResultItem to its inflated children: the constructor finds each required view
 * by id in source, checks its type and stores it in the matching field, and unbind clears those
 * fields again.
 */
package com.fc.facemaster.module.contest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ContestResultItem_ViewBinding implements Unbinder {
  private ContestResultItem target;

  /**
   * A view that is missing or has the wrong type makes the lookup throw, with the field named in
   * the message.
   */
  public ContestResultItem_ViewBinding(ContestResultItem target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mIconView'", ImageView.class);
    target.mLeftValueText = Utils.findRequiredViewAsType(source, R.id.ru, "field 'mLeftValueText'", TextView.class);
    target.mRightValueText = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mRightValueText'", TextView.class);
    target.mResultBar = Utils.findRequiredViewAsType(source, R.id.no, "field 'mResultBar'", ContestResultBar.class);
  }

  @Override
  public void unbind() {
    ContestResultItem target = this.target;
    // Unbinding twice fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mIconView = null;
    target.mLeftValueText = null;
    target.mRightValueText = null;
    target.mResultBar = null;
  }
}
