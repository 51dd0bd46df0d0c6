/*
 * Binds the period fragment's text, mask and button fields to views in source, and routes button
 * clicks through a debouncing listener to the fragment's no-argument onClick. unbind nulls the
 * fields and detaches the listener, and it throws if called a second time.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class HoroscopeReportPeriodFragment_ViewBinding implements Unbinder {
  private HoroscopeReportPeriodFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View viewDailyDetailBtn;

  public HoroscopeReportPeriodFragment_ViewBinding(final HoroscopeReportPeriodFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not a TextView, so the
    // failure happens at bind time.
    target.mDetailScopeTv = Utils.findRequiredViewAsType(source, R.id.e4, "field 'mDetailScopeTv'", TextView.class);
    target.mDetailMaskIv = Utils.findRequiredViewAsType(source, R.id.e0, "field 'mDetailMaskIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bj, "field 'mDailyDetailBtn' and method 'onClick'");
    target.mDailyDetailBtn = Utils.castView(view, R.id.bj, "field 'mDailyDetailBtn'", TextView.class);
    viewDailyDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HoroscopeReportPeriodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailScopeTv = null;
    target.mDetailMaskIv = null;
    target.mDailyDetailBtn = null;

    viewDailyDetailBtn.setOnClickListener(null);
    viewDailyDetailBtn = null;
  }
}
