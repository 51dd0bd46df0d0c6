/*
 * Binds OldSeekBar's six child views by id into its package-visible fields and clears them again
 * on unbind. The constructor must run before any field is used, and unbind may run only once.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class OldSeekBar_ViewBinding implements Unbinder {
  private OldSeekBar target;

  public OldSeekBar_ViewBinding(OldSeekBar target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has a
    // different type, so a layout without one of these ids fails at bind time.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.o2, "field 'mSeekBar'", SeekBar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.o3, "field 'mProgressView'", ImageView.class);
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.o4, "field 'mThumbView'", ImageView.class);
    target.mBarAgeText = Utils.findRequiredViewAsType(source, R.id.o1, "field 'mBarAgeText'", TextView.class);
    target.mAgeNowText = Utils.findRequiredViewAsType(source, R.id.r5, "field 'mAgeNowText'", TextView.class);
    target.mAgeSeventyText = Utils.findRequiredViewAsType(source, R.id.r4, "field 'mAgeSeventyText'", TextView.class);
  }

  @Override
  public void unbind() {
    OldSeekBar target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind hits the
    // check above.
    this.target = null;

    target.mSeekBar = null;
    target.mProgressView = null;
    target.mThumbView = null;
    target.mBarAgeText = null;
    target.mAgeNowText = null;
    target.mAgeSeventyText = null;
  }
}
