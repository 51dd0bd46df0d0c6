/*
 * Routes clicks on the two entrance buttons of an EntranceHolder to its onViewClick method, and
 * detaches those listeners on unbind. Both views must be found or the constructor fails. Each view
 * is kept in a field only so that unbind can remove its listener. A second unbind throws.
 */
package com.fc.facemaster.module.main.horoscope;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainHoroscopeAdapter$EntranceHolder_ViewBinding implements Unbinder {
  private MainHoroscopeAdapter.EntranceHolder target;

  private View matchingView;

  private View crystalBallView;

  public MainHoroscopeAdapter$EntranceHolder_ViewBinding(final MainHoroscopeAdapter.EntranceHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.u5, "method 'onViewClick'");
    matchingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and onViewClick
    // applies its own ClickFilter check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.d8, "method 'onViewClick'");
    crystalBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    matchingView.setOnClickListener(null);
    matchingView = null;
    crystalBallView.setOnClickListener(null);
    crystalBallView = null;
  }
}
