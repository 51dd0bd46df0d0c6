/*
 * Connects a DailyFaceDetailView to its children. The constructor looks up each field's view by
 * id, checks its type, stores it, and routes clicks on six views to onGetReportClick. Four of
 * those six views are also fields; two are only click targets. unbind reverses both steps by
 * nulling the fields and detaching the listeners.
 */
package com.fc.facemaster.module.dailyface.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class DailyFaceDetailView_ViewBinding implements Unbinder {
  private DailyFaceDetailView target;

  /**
   * These six fields keep the click targets so that unbind can remove their listeners; the view
   * fields on target are cleared separately.
   */
  private View loveReportView;

  private View luckNumReportView;

  private View wealthReportView;

  private View healthReportView;

  private View beautyReportView;

  private View moodReportView;

  /**
   * target is final because each click listener below captures it.
   */
  public DailyFaceDetailView_ViewBinding(final DailyFaceDetailView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, and the message names the
    // field it was meant for.
    target.mBeautyLayout = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mBeautyLayout'", ViewGroup.class);
    target.mBeautyBlurImg = Utils.findRequiredViewAsType(source, R.id.ho, "field 'mBeautyBlurImg'", ImageView.class);
    target.mBeautyGetReportLay = Utils.findRequiredViewAsType(source, R.id.av, "field 'mBeautyGetReportLay'", ViewGroup.class);
    target.mLoveLayout = Utils.findRequiredViewAsType(source, R.id.dy, "field 'mLoveLayout'", ViewGroup.class);
    target.mLoveBlurImg = Utils.findRequiredViewAsType(source, R.id.ij, "field 'mLoveBlurImg'", ImageView.class);
    // One lookup serves both the field and the click handler, so the message names both uses.
    view = Utils.findRequiredView(source, R.id.bn, "field 'mLoveBtn' and method 'onGetReportClick'");
    target.mLoveBtn = Utils.castView(view, R.id.bn, "field 'mLoveBtn'", TextView.class);
    loveReportView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable step has run,
    // then forwards to onGetReportClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
    target.mLuckyNumLayout = Utils.findRequiredViewAsType(source, R.id.dz, "field 'mLuckyNumLayout'", ViewGroup.class);
    target.mLuckNumBlurImg = Utils.findRequiredViewAsType(source, R.id.ik, "field 'mLuckNumBlurImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bo, "field 'mLuckNumBtn' and method 'onGetReportClick'");
    target.mLuckNumBtn = Utils.castView(view, R.id.bo, "field 'mLuckNumBtn'", TextView.class);
    luckNumReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
    target.mWealthLayout = Utils.findRequiredViewAsType(source, R.id.ea, "field 'mWealthLayout'", ViewGroup.class);
    target.mWealthBlurImg = Utils.findRequiredViewAsType(source, R.id.i0, "field 'mWealthBlurImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bi, "field 'mWealthBtn' and method 'onGetReportClick'");
    target.mWealthBtn = Utils.castView(view, R.id.bi, "field 'mWealthBtn'", TextView.class);
    wealthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
    target.mHealthLayout = Utils.findRequiredViewAsType(source, R.id.dw, "field 'mHealthLayout'", ViewGroup.class);
    target.mHealthBlurImg = Utils.findRequiredViewAsType(source, R.id.ic, "field 'mHealthBlurImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bl, "field 'mHealthBtn' and method 'onGetReportClick'");
    target.mHealthBtn = Utils.castView(view, R.id.bl, "field 'mHealthBtn'", TextView.class);
    healthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
    // The mood section binds its report layout only as a field; its click target is the separate
    // bq view wired below.
    target.mMoodLayout = Utils.findRequiredViewAsType(source, R.id.e1, "field 'mMoodLayout'", ViewGroup.class);
    target.mMoodBlurImg = Utils.findRequiredViewAsType(source, R.id.il, "field 'mMoodBlurImg'", ImageView.class);
    target.mMoodGetReportLay = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mMoodGetReportLay'", ViewGroup.class);
    // The bg and bq views have no field on the view, so here they are kept only as click targets.
    view = Utils.findRequiredView(source, R.id.bg, "method 'onGetReportClick'");
    beautyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bq, "method 'onGetReportClick'");
    moodReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    DailyFaceDetailView target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; the views stay in the hierarchy.
    target.mBeautyLayout = null;
    target.mBeautyBlurImg = null;
    target.mBeautyGetReportLay = null;
    target.mLoveLayout = null;
    target.mLoveBlurImg = null;
    target.mLoveBtn = null;
    target.mLuckyNumLayout = null;
    target.mLuckNumBlurImg = null;
    target.mLuckNumBtn = null;
    target.mWealthLayout = null;
    target.mWealthBlurImg = null;
    target.mWealthBtn = null;
    target.mHealthLayout = null;
    target.mHealthBlurImg = null;
    target.mHealthBtn = null;
    target.mMoodLayout = null;
    target.mMoodBlurImg = null;
    target.mMoodGetReportLay = null;

    // Clearing each listener drops the anonymous listener's reference to target, and nulling the
    // field releases the view.
    loveReportView.setOnClickListener(null);
    loveReportView = null;
    luckNumReportView.setOnClickListener(null);
    luckNumReportView = null;
    wealthReportView.setOnClickListener(null);
    wealthReportView = null;
    healthReportView.setOnClickListener(null);
    healthReportView = null;
    beautyReportView.setOnClickListener(null);
    beautyReportView = null;
    moodReportView.setOnClickListener(null);
    moodReportView = null;
  }
}
