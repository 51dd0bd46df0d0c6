/*
 * Connects an exotic list row's holder to the views of its row layout, and releases them again.
 * The constructor looks up each view by id inside the row and assigns it to the holder's field,
 * and it fails if a view is missing or of the wrong type. unbind clears those fields and may run
 * only once.
 */
package com.fc.facemaster.module.exotic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ExoticAdapter$ExoticViewHolder_ViewBinding implements Unbinder {
  private ExoticAdapter.ExoticViewHolder target;

  public ExoticAdapter$ExoticViewHolder_ViewBinding(ExoticAdapter.ExoticViewHolder target,
      View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mIconView'", ImageView.class);
    target.mSelectedBg = Utils.findRequiredView(source, R.id.ba, "field 'mSelectedBg'");
    target.mSelectedIcon = Utils.findRequiredViewAsType(source, R.id.ix, "field 'mSelectedIcon'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExoticAdapter.ExoticViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mSelectedBg = null;
    target.mSelectedIcon = null;
    target.mTitleText = null;
  }
}
