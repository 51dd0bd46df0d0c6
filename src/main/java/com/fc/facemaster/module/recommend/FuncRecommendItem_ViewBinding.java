/*
 * Copies the child views of a FuncRecommendItem into its three fields when constructed and nulls
 * them again on unbind. ButterKnife.bind creates it for the item by naming convention. Each lookup
 * fails if the id is missing or the view has the wrong type.
 */
package com.fc.facemaster.module.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class FuncRecommendItem_ViewBinding implements Unbinder {
  private FuncRecommendItem target;

  public FuncRecommendItem_ViewBinding(FuncRecommendItem target, View source) {
    // The target is kept so that unbind knows which item's fields to clear.
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.hm, "field 'mBannerView'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mFreeView = Utils.findRequiredViewAsType(source, R.id.ia, "field 'mFreeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FuncRecommendItem target = this.target;
    // unbind can be used only once: the first call nulls target, so a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mTitleText = null;
    target.mFreeView = null;
  }
}
