/*
 * Binds the three link TextViews of a ShortDescSplashSubscribeView after the base splash binding
 * runs. Each link's clicks go to onUrlTextClick with the tapped view, so the target can switch on
 * its id. Each view is looked up once, cast to TextView for the field, and kept in its own field
 * so unbind can remove its listener.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ShortDescSplashSubscribeView_ViewBinding extends BaseSplashSubscribeView_ViewBinding {
  /**
   * Nulled in unbind; a null value marks the bindings as already released.
   */
  private ShortDescSplashSubscribeView target;

  private View privacyPolicyView;

  private View serviceAgreementView;

  private View cancelRefundView;

  public ShortDescSplashSubscribeView_ViewBinding(final ShortDescSplashSubscribeView target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not a
    // TextView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.s8, "field 'mPrivacyPolicyText' and method 'onUrlTextClick'");
    target.mPrivacyPolicyText = Utils.castView(view, R.id.s8, "field 'mPrivacyPolicyText'", TextView.class);
    privacyPolicyView = view;
    // The listener passes p0, the clicked view, so onUrlTextClick can tell the three links apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sg, "field 'mServiceAgreementText' and method 'onUrlTextClick'");
    target.mServiceAgreementText = Utils.castView(view, R.id.sg, "field 'mServiceAgreementText'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd, "field 'mCancelRefundText' and method 'onUrlTextClick'");
    target.mCancelRefundText = Utils.castView(view, R.id.rd, "field 'mCancelRefundText'", TextView.class);
    cancelRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlTextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortDescSplashSubscribeView target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyPolicyText = null;
    target.mServiceAgreementText = null;
    target.mCancelRefundText = null;

    // Each stored view has its listener removed, so it no longer calls the released target.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    cancelRefundView.setOnClickListener(null);
    cancelRefundView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
