/*
 * Binds the dialog's title text and its two recommendation items to views in the inflated layout,
 * and routes clicks on either item to the dialog's onClick. The constructor fills the fields and
 * keeps both item views so that unbind can detach their listeners. unbind clears every field it
 * set and may run only once; a second call throws IllegalStateException.
 */
package com.fc.facemaster.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.module.recommend.FuncRecommendItem;

public class FuncRecommendDialogFragment_ViewBinding implements Unbinder {
  private FuncRecommendDialogFragment target;

  private View item1View;

  private View item2View;

  public FuncRecommendDialogFragment_ViewBinding(final FuncRecommendDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    // One required lookup serves both the field and the click method, so the description names
    // both uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.h7, "field 'mItem1' and method 'onClick'");
    target.mItem1 = Utils.castView(view, R.id.h7, "field 'mItem1'", FuncRecommendItem.class);
    item1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClick, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h8, "field 'mItem2' and method 'onClick'");
    target.mItem2 = Utils.castView(view, R.id.h8, "field 'mItem2'", FuncRecommendItem.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FuncRecommendDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails fast at the check above.
    this.target = null;

    target.mTitleText = null;
    target.mItem1 = null;
    target.mItem2 = null;

    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
  }
}
