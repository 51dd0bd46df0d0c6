/*
 * Connects a MoodDetailView to its icon, title and detail views by id, throwing if any is missing
 * or has another type, and clears the three fields again on unbind.
 */
package com.fc.facemaster.module.dailyface.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MoodDetailView_ViewBinding implements Unbinder {
  private MoodDetailView target;

  public MoodDetailView_ViewBinding(MoodDetailView target, View source) {
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.gi, "field 'mIconIv'", ImageView.class);
    target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTitleFtv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.e9, "field 'mDetailTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodDetailView target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mTitleFtv = null;
    target.mDetailTv = null;
  }
}
