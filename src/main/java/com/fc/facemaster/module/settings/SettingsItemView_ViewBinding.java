/*
 * Fills the three view fields of a SettingsItemView from the given source view and nulls them on
 * unbind. The icon and title lookups also check their class, while the divider is fetched as a
 * plain View with no type check.
 */
package com.fc.facemaster.module.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class SettingsItemView_ViewBinding implements Unbinder {
  private SettingsItemView target;

  public SettingsItemView_ViewBinding(SettingsItemView target, View source) {
    // The target is kept so that unbind can find the fields to clear.
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.gi, "field 'mIconIv'", ImageView.class);
    target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTitleFtv'", TextView.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.eh, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    SettingsItemView target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mTitleFtv = null;
    target.mDividerLine = null;
  }
}
