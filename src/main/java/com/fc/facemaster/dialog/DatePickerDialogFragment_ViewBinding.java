/*
 * Binds the day and month NumberPickerView fields of DatePickerDialogFragment by id and sends
 * debounced clicks on the confirm view to onViewClick. unbind clears the two fields and the
 * listener, and it throws IllegalStateException when called a second time.
 */
package com.fc.facemaster.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.NumberPickerView;

public class DatePickerDialogFragment_ViewBinding implements Unbinder {
  private DatePickerDialogFragment target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View confirmView;

  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mDayNpv = Utils.findRequiredViewAsType(source, R.id.dk, "field 'mDayNpv'", NumberPickerView.class);
    target.mMonthNpv = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mMonthNpv'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.m5, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayNpv = null;
    target.mMonthNpv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
