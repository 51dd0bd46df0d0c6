/*
 * Finds the activity's header, icon and web views in the inflated layout and stores them in its
 * fields. On unbind it clears those fields and releases the activity.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mHeaderChv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mHeaderChv'", CommonHeaderView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.web_icon, "field 'mIconIv'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderChv = null;
    target.mIconIv = null;
    target.mWebView = null;
  }
}
