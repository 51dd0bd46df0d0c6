/*
 * Binds MainActivity's views and its two click handlers. The constructor looks up each view by id,
 * and both clickable views forward clicks to target.onClick, which tells them apart by id. unbind
 * nulls the fields and detaches the listeners, and may run only once.
 */
package com.fc.facemaster.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after the fields are cleared.
   */
  private View viewSetting;

  private View viewKingLottie;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.b8, "field 'mBgIv'", ImageView.class);
    target.mBg2Lay = Utils.findRequiredViewAsType(source, R.id.b5, "field 'mBg2Lay'", ViewGroup.class);
    // findRequiredView, then castView: the plain view is needed for the listener and the cast one
    // for the field.
    view = Utils.findRequiredView(source, R.id.ov, "field 'mSettingIv' and method 'onClick'");
    target.mSettingIv = Utils.castView(view, R.id.ov, "field 'mSettingIv'", ImageView.class);
    viewSetting = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which also
    // applies its own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.d0, "field 'mContentLay'", ViewGroup.class);
    target.mMainVp = Utils.findRequiredViewAsType(source, R.id.l0, "field 'mMainVp'", ViewPager.class);
    target.mMainTabLay = Utils.findRequiredViewAsType(source, R.id.kz, "field 'mMainTabLay'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.j2, "field 'mKingLottie' and method 'onClick'");
    target.mKingLottie = Utils.castView(view, R.id.j2, "field 'mKingLottie'", BaseLottieAnimationView.class);
    viewKingLottie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgIv = null;
    target.mBg2Lay = null;
    target.mSettingIv = null;
    target.mContentLay = null;
    target.mMainVp = null;
    target.mMainTabLay = null;
    target.mKingLottie = null;

    // Listeners are removed because they hold the target captured in the constructor; otherwise
    // the views would keep the activity reachable.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewKingLottie.setOnClickListener(null);
    viewKingLottie = null;
  }
}
