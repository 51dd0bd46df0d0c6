/*
 * Connects CommonHeaderView to its inflated children. It fills the title field and sends clicks on
 * the back view to onBackClick, then undoes both on unbind.
 */
package com.fc.facemaster.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class CommonHeaderView_ViewBinding implements Unbinder {
  private CommonHeaderView target;

  private View backView;

  public CommonHeaderView_ViewBinding(CommonHeaderView target, View source) {
    this.target = target;

    target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTitleFtv'", TextView.class);
    // The back view is kept so that unbind can remove its listener.
    backView = Utils.findRequiredView(source, R.id.ap, "method 'onBackClick'");
    // A debouncing listener drops further clicks until the current one has been handled, so rapid
    // taps reach onBackClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonHeaderView target = this.target;
    // Only the first unbind succeeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleFtv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
