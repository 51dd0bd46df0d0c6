/*
 * Looks up the four text views of a SubscribeGuideView by id, assigns them to its fields, and
 * nulls them in unbind. There is no base binding and no click listener here, so unbind only clears
 * the fields.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class SubscribeGuideView_ViewBinding implements Unbinder {
  private SubscribeGuideView target;

  public SubscribeGuideView_ViewBinding(SubscribeGuideView target, View source) {
    this.target = target;

    target.mFreeText = Utils.findRequiredViewAsType(source, R.id.rp, "field 'mFreeText'", TextView.class);
    target.mLimitedTimeText = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mLimitedTimeText'", TextView.class);
    target.mCountdownText = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mCountdownText'", TextView.class);
    target.mClickContinueText = Utils.findRequiredViewAsType(source, R.id.rh, "field 'mClickContinueText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeGuideView target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreeText = null;
    target.mLimitedTimeText = null;
    target.mCountdownText = null;
    target.mClickContinueText = null;
  }
}
