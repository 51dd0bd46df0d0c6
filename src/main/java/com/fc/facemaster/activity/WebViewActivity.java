package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.lib_common.base.BaseActivity;

/**
 * Shows one web page (policy links, unsubscribe help, horoscope articles) under the common header,
 * with an optional title and header icon.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;
    @BindView(R.id.web_icon)
    ImageView mIconIv;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static void start(Activity activity, String url) {
        start(activity, null, url, 0);
    }

    /**
     * Does nothing when activity is null. An iconRes of 0 shows no icon.
     */
    public static void start(Activity activity, String title, String url, int iconRes) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("WEB_TITLE", title);
            intent.putExtra("WEB_URL", url);
            intent.putExtra("WEB_ICON", iconRes);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected View getStatusBarView() {
        return mHeaderChv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mHeaderChv.setOnBackClickListener(backView -> finish());
        mHeaderChv.setTitle(getIntent().getStringExtra("WEB_TITLE"));
        int iconRes = getIntent().getIntExtra("WEB_ICON", 0);
        if (iconRes != 0) {
            mIconIv.setImageResource(iconRes);
            mIconIv.setVisibility(View.VISIBLE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open here rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }
}
