/*
 * Wires DailyHoroscopeActivity's bound view fields and its click handler to the inflated layout,
 * and undoes that wiring. The constructor looks up each required view by id and assigns it to the
 * matching activity field. It also routes clicks on the cc view through a debouncing listener to
 * onViewClick. unbind clears the fields and the listener and may run once.
 */
package com.fc.facemaster.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.CommonLoadingView;

public class DailyHoroscopeActivity_ViewBinding implements Unbinder {
  private DailyHoroscopeActivity target;

  private View switchView;

  public DailyHoroscopeActivity_ViewBinding(final DailyHoroscopeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.mHoroscopeVp = Utils.findRequiredViewAsType(source, R.id.tq, "field 'mHoroscopeVp'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.q6, "field 'mTab'", TabLayout.class);
    target.horoscopeImgIv = Utils.findRequiredViewAsType(source, R.id.ga, "field 'horoscopeImgIv'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.k6, "field 'mLoading'", CommonLoadingView.class);
    view = Utils.findRequiredView(source, R.id.cc, "method 'onViewClick'");
    // Kept so unbind can remove the click listener.
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DailyHoroscopeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderChv = null;
    target.mHoroscopeVp = null;
    target.mTab = null;
    target.horoscopeImgIv = null;
    target.mLoading = null;

    switchView.setOnClickListener(null);
    switchView = null;
  }
}
