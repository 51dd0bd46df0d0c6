/*
 * Connects a LoveResultLayout to its child views. The constructor looks up each id in source and
 * assigns the typed view to the matching field. It also wires the two click views to
 * target.onClick through DebouncingOnClickListener. A required lookup throws, naming the field or
 * method, when its id is missing. unbind reverses every assignment and listener and may run only
 * once.
 */
package com.fc.facemaster.module.love;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;

public class LoveResultLayout_ViewBinding implements Unbinder {
  private LoveResultLayout target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View getReportView;

  /**
   * The second click target has no field on the layout, so this reference is unbind's only handle
   * to it.
   */
  private View babyEntryView;

  public LoveResultLayout_ViewBinding(final LoveResultLayout target, View source) {
    this.target = target;

    View view;
    target.mLottieLove = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mLottieLove'", BaseLottieAnimationView.class);
    target.mAvatarView1 = Utils.findRequiredViewAsType(source, R.id.hh, "field 'mAvatarView1'", ImageView.class);
    target.mAvatarView2 = Utils.findRequiredViewAsType(source, R.id.hi, "field 'mAvatarView2'", ImageView.class);
    target.mLoveDescText = Utils.findRequiredViewAsType(source, R.id.rx, "field 'mLoveDescText'", TextView.class);
    target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.hu, "field 'mBlurImageView'", ImageView.class);
    // Looked up once and used for both the field and the listener, so both refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.bk, "field 'mGetReportBtn' and method 'onClick'");
    target.mGetReportBtn = Utils.castView(view, R.id.bk, "field 'mGetReportBtn'", BreatheAnimButton.class);
    getReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ch, "field 'mContentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.jj, "method 'onClick'");
    babyEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoveResultLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieLove = null;
    target.mAvatarView1 = null;
    target.mAvatarView2 = null;
    target.mLoveDescText = null;
    target.mBlurImageView = null;
    target.mGetReportBtn = null;
    target.mContentLayout = null;

    // Clearing the listeners stops these views from holding a reference to the layout.
    getReportView.setOnClickListener(null);
    getReportView = null;
    babyEntryView.setOnClickListener(null);
    babyEntryView = null;
  }
}
