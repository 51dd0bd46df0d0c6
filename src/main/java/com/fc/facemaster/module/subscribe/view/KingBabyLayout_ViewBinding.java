/*
 * Connects KingBabyLayout's two images and two tab texts to the inflated layout and routes tab
 * clicks to its onClick. unbind clears these fields and detaches the listeners. Each lookup fails
 * if the id is missing or has the wrong type.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class KingBabyLayout_ViewBinding implements Unbinder {
  private KingBabyLayout target;

  private View boyTextView;

  private View girlTextView;

  public KingBabyLayout_ViewBinding(final KingBabyLayout target, View source) {
    this.target = target;

    target.mBoyImageView = Utils.findRequiredViewAsType(source, R.id.hy, "field 'mBoyImageView'", ImageView.class);
    target.mGirlImageView = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mGirlImageView'", ImageView.class);
    View view;
    // Each tab is both a bound field and a click target, so the view is looked up once, cast to
    // TextView and given the listener.
    view = Utils.findRequiredView(source, R.id.rc, "field 'mBoyText' and method 'onClick'");
    target.mBoyText = Utils.castView(view, R.id.rc, "field 'mBoyText'", TextView.class);
    boyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ro, "field 'mGirlText' and method 'onClick'");
    target.mGirlText = Utils.castView(view, R.id.ro, "field 'mGirlText'", TextView.class);
    girlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KingBabyLayout target = this.target;
    // Unbinding happens only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoyImageView = null;
    target.mGirlImageView = null;
    target.mBoyText = null;
    target.mGirlText = null;

    // Listeners are detached so the tabs no longer forward clicks to a released layout.
    boyTextView.setOnClickListener(null);
    boyTextView = null;
    girlTextView.setOnClickListener(null);
    girlTextView = null;
  }
}
