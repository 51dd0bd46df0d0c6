/*
 * Binds the next button and the race list from the dialog's layout and sends clicks on the next
 * button to onViewClick. unbind detaches that click listener and clears both fields, and a second
 * call throws IllegalStateException.
 */
package com.fc.facemaster.dialog;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class RaceSelectDialogFragment_ViewBinding implements Unbinder {
  private RaceSelectDialogFragment target;

  private View nextView;

  public RaceSelectDialogFragment_ViewBinding(final RaceSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The next button is both a field and a click target, so one required lookup serves both, and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.m5, "field 'mNextTv' and method 'onViewClick'");
    target.mNextTv = Utils.castView(view, R.id.m5, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The list is bound only as a field; the dialog sets its listeners in initViews.
    target.mRaceElv = Utils.findRequiredViewAsType(source, R.id.na, "field 'mRaceElv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    RaceSelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextTv = null;
    target.mRaceElv = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
