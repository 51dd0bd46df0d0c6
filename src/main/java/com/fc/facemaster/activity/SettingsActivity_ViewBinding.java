/*
 * Assigns SettingsActivity's views from the source view by id and routes five rows to onViewClick
 * and one to onLongClick. Each required lookup throws with the field or method name when its id is
 * missing from the layout. unbind clears the fields and listeners and throws if called twice.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.module.settings.SettingsItemView;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.SwitchView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept only so unbind can detach their listeners; viewLongClick holds the long-press view.
   */
  private View viewUpgrade;

  private View viewRateUs;

  private View viewTerms;

  private View viewFeedback;

  private View viewPrivacyPolicy;

  private View viewLongClick;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.mNotificationSwitchSv = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mNotificationSwitchSv'", SwitchView.class);
    target.mDiamondUpgradeTips = Utils.findRequiredViewAsType(source, R.id.ed, "field 'mDiamondUpgradeTips'", TextView.class);
    // R.id.t7 is both a bound field and a click target, so one lookup serves both, and castView
    // checks it is a ViewGroup before the assignment.
    view = Utils.findRequiredView(source, R.id.t7, "field 'mUpgradeLay' and method 'onViewClick'");
    target.mUpgradeLay = Utils.castView(view, R.id.t7, "field 'mUpgradeLay'", ViewGroup.class);
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern for R.id.nj, cast to SettingsItemView before it becomes mRateUsSiv.
    view = Utils.findRequiredView(source, R.id.nj, "field 'mRateUsSiv' and method 'onViewClick'");
    target.mRateUsSiv = Utils.castView(view, R.id.nj, "field 'mRateUsSiv'", SettingsItemView.class);
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Feedback, privacy and terms rows are not fields, so only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.f0, "method 'onViewClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.n3, "method 'onViewClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t9, "method 'onViewClick'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jn, "method 'onLongClick'");
    viewLongClick = view;
    // A plain View.OnLongClickListener with no debouncing; its return value is whatever
    // target.onLongClick returns.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderChv = null;
    target.mNotificationSwitchSv = null;
    target.mDiamondUpgradeTips = null;
    target.mUpgradeLay = null;
    target.mRateUsSiv = null;

    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    // The long-press view is cleared with setOnLongClickListener(null), because it never had a
    // click listener.
    viewLongClick.setOnLongClickListener(null);
    viewLongClick = null;
  }
}
