/*
 * Binds a KingSubscribeView's view fields and its subscribe-button click after the base binding
 * has run, and clears them again in unbind. Every lookup is required, so a layout missing any of
 * these ids fails binding instead of leaving a field null.
 */
package com.fc.facemaster.module.subscribe.view;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CustomViewPager;

public class KingSubscribeView_ViewBinding extends BaseSubscribeView_ViewBinding {
  /**
   * Nulled in unbind; a null value marks the bindings as already released.
   */
  private KingSubscribeView target;

  private View clickView;

  public KingSubscribeView_ViewBinding(final KingSubscribeView target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.to, "field 'mViewPager'", CustomViewPager.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ch, "field 'mContentLayout'", ConstraintLayout.class);
    target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.cj, "field 'mDescLayout'", ConstraintLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.cg, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mFullDescText = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mFullDescText'", TextView.class);
    // The button is kept in clickView so that unbind can detach its listener.
    clickView = Utils.findRequiredView(source, R.id.bx, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which adds
    // its own ClickFilter check.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The list order i4, i5, i6 is the index order that updateIndicators uses for pages 0 to 2.
    target.mIndicators = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.i4, "field 'mIndicators'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.i5, "field 'mIndicators'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.i6, "field 'mIndicators'", ImageView.class));
  }

  @Override
  public void unbind() {
    KingSubscribeView target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mContentLayout = null;
    target.mDescLayout = null;
    target.mBottomLayout = null;
    target.mFullDescText = null;
    target.mIndicators = null;

    clickView.setOnClickListener(null);
    clickView = null;

    // The base binding is released last, after this class's fields and listener.
    super.unbind();
  }
}
