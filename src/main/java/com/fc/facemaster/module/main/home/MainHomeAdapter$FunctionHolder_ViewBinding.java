/*
 * Connects the four view fields of MainHomeAdapter.FunctionHolder to child views of source by id,
 * and nulls them again on unbind, which may run only once.
 */
package com.fc.facemaster.module.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainHomeAdapter$FunctionHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.FunctionHolder target;

  public MainHomeAdapter$FunctionHolder_ViewBinding(MainHomeAdapter.FunctionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.gt, "field 'imgIv'", ImageView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.jc, "field 'labelIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.FunctionHolder target = this.target;
    // A repeat unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.imgIv = null;
    target.labelIv = null;
  }
}
