/*
 * Wires the daily fragment's fields and click handler to views in the inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the cast view to the fragment
 * field. For the three buttons it also keeps the view and attaches a listener that calls the
 * fragment's onClick. unbind reverses this once, and the saved button views let it remove the
 * listeners.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.module.horoscope.DailyHoroscopeView;

public class HoroscopeReportDailyFragment_ViewBinding implements Unbinder {
  private HoroscopeReportDailyFragment target;

  /**
   * Button views are kept only so that unbind can detach their click listeners after the fragment
   * fields are nulled.
   */
  private View viewStarRankingBtn;

  private View viewBestMatchBtn;

  private View viewDailyDetailBtn;

  public HoroscopeReportDailyFragment_ViewBinding(final HoroscopeReportDailyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another type, so a layout change fails here rather than later.
    target.view = Utils.findRequiredViewAsType(source, R.id.dg, "field 'view'", DailyHoroscopeView.class);
    target.mStarRankingLayout = Utils.findRequiredViewAsType(source, R.id.cn, "field 'mStarRankingLayout'", ViewGroup.class);
    target.mStarRankingBlurImg = Utils.findRequiredViewAsType(source, R.id.iz, "field 'mStarRankingBlurImg'", ImageView.class);
    // Lookup and cast are split so the same view can be stored in the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.bw, "field 'mStarRankingBtn' and method 'onClick'");
    target.mStarRankingBtn = Utils.castView(view, R.id.bw, "field 'mStarRankingBtn'", TextView.class);
    viewStarRankingBtn = view;
    // The debouncing listener ignores clicks that arrive before its own re-enable post runs, so a
    // quick double tap calls onClick once. The view is passed on so that onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBestMatchLayout = Utils.findRequiredViewAsType(source, R.id.cf, "field 'mBestMatchLayout'", ViewGroup.class);
    target.mBestMatchBlurImg = Utils.findRequiredViewAsType(source, R.id.hp, "field 'mBestMatchBlurImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bh, "field 'mBestMatchBtn' and method 'onClick'");
    target.mBestMatchBtn = Utils.castView(view, R.id.bh, "field 'mBestMatchBtn'", TextView.class);
    viewBestMatchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDailyDetailLayout = Utils.findRequiredViewAsType(source, R.id.ci, "field 'mDailyDetailLayout'", ViewGroup.class);
    target.mDailyDetailBlurImg = Utils.findRequiredViewAsType(source, R.id.i2, "field 'mDailyDetailBlurImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bj, "field 'mDailyDetailBtn' and method 'onClick'");
    target.mDailyDetailBtn = Utils.castView(view, R.id.bj, "field 'mDailyDetailBtn'", TextView.class);
    viewDailyDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HoroscopeReportDailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mStarRankingLayout = null;
    target.mStarRankingBlurImg = null;
    target.mStarRankingBtn = null;
    target.mBestMatchLayout = null;
    target.mBestMatchBlurImg = null;
    target.mBestMatchBtn = null;
    target.mDailyDetailLayout = null;
    target.mDailyDetailBlurImg = null;
    target.mDailyDetailBtn = null;

    // Removing the listeners stops the button views from keeping a path to the fragment after
    // unbinding.
    viewStarRankingBtn.setOnClickListener(null);
    viewStarRankingBtn = null;
    viewBestMatchBtn.setOnClickListener(null);
    viewBestMatchBtn = null;
    viewDailyDetailBtn.setOnClickListener(null);
    viewDailyDetailBtn = null;
  }
}
