/*
 * Connects FuncSubscribeView's video, background, title texts and purchase button to the inflated
 * layout. It extends the parent view's binding, so super binds the inherited fields first and
 * super.unbind releases them last. Each lookup requires the id to exist with the named type and
 * fails otherwise.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class FuncSubscribeView_ViewBinding extends VideoSubscribeView_ViewBinding {
  private FuncSubscribeView target;

  private View purchaseView;

  public FuncSubscribeView_ViewBinding(final FuncSubscribeView target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.tc, "field 'mVideoView'", VideoView.class);
    target.mBottomBgView = Utils.findRequiredViewAsType(source, R.id.hv, "field 'mBottomBgView'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
    target.mSubtitleText = Utils.findRequiredViewAsType(source, R.id.sk, "field 'mSubtitleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bx, "method 'onClick'");
    purchaseView = view;
    // DebouncingOnClickListener filters repeated clicks before onClick runs, and ClickFilter
    // inside onClick adds a second gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FuncSubscribeView target = this.target;
    // Unbinding happens only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mBottomBgView = null;
    target.mTitleText = null;
    target.mSubtitleText = null;

    purchaseView.setOnClickListener(null);
    purchaseView = null;

    // Parent bindings are released after this class's own, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
