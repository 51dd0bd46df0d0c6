/*
 * Binds FeedbackActivity's header, both input fields and the send view to the layout. Debounced
 * clicks on the send view are routed to onSend, and unbind reverses all of this once.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View sendView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.ej, "field 'mEmailEt'", EditText.class);
    target.mProblemEt = Utils.findRequiredViewAsType(source, R.id.n4, "field 'mProblemEt'", EditText.class);
    // A single lookup serves both the field and the handler; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.ou, "field 'mSendTv' and method 'onSend'");
    target.mSendTv = Utils.castView(view, R.id.ou, "field 'mSendTv'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderChv = null;
    target.mEmailEt = null;
    target.mProblemEt = null;
    target.mSendTv = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
