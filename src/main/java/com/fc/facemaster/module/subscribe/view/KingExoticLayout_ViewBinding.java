/*
 * Connects KingExoticLayout's two stacked images, four tab texts and four indicators to the
 * inflated layout, and routes clicks on four separate tap areas to its onClick. The order of the
 * lists built here fixes the index each tab uses in switchTo. unbind clears the fields and
 * detaches all four listeners.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class KingExoticLayout_ViewBinding implements Unbinder {
  private KingExoticLayout target;

  private View tabView0;

  private View tabView1;

  private View tabView2;

  private View tabView3;

  public KingExoticLayout_ViewBinding(final KingExoticLayout target, View source) {
    this.target = target;

    target.mCurExoticView = Utils.findRequiredViewAsType(source, R.id.i1, "field 'mCurExoticView'", ImageView.class);
    target.mNextExoticView = Utils.findRequiredViewAsType(source, R.id.in, "field 'mNextExoticView'", ImageView.class);
    View view;
    // The tap areas tl, tg, te and tj are separate views from the tab texts; each is kept in its
    // own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tl, "method 'onClick'");
    tabView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg, "method 'onClick'");
    tabView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.te, "method 'onClick'");
    tabView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tj, "method 'onClick'");
    tabView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List order must match the mapping in onClick and drawableIds: element 0 is the text
    // highlighted by switchTo(0), which the tl tap area triggers.
    target.mTabViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.s4, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rq, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.r_, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.s1, "field 'mTabViews'", TextView.class));
    // Same order as mTabViews, so indicator i appears together with tab text i.
    target.mIndicators = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.it, "field 'mIndicators'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ii, "field 'mIndicators'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ht, "field 'mIndicators'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.im, "field 'mIndicators'", ImageView.class));
  }

  @Override
  public void unbind() {
    KingExoticLayout target = this.target;
    // Unbinding happens only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurExoticView = null;
    target.mNextExoticView = null;
    target.mTabViews = null;
    target.mIndicators = null;

    // Detaches each tap area's listener so clicks no longer reach the released layout.
    tabView0.setOnClickListener(null);
    tabView0 = null;
    tabView1.setOnClickListener(null);
    tabView1 = null;
    tabView2.setOnClickListener(null);
    tabView2 = null;
    tabView3.setOnClickListener(null);
    tabView3 = null;
  }
}
