/*
 * Splash subscribe view whose full description text follows the chosen plan, with policy links
 * reapplied on each change. setupViews and selectYearly apply the yearly text and selectMonthly
 * the monthly one. After the first layout, it pads the description so short content fills the
 * view.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.LogUtil;

public abstract class FullDescSplashSubscribeView extends BaseSplashSubscribeView {
    @BindView(R.id.rm)
    TextView mFullDescText;

    public FullDescSplashSubscribeView(Context context) {
        this(context, null);
    }

    public FullDescSplashSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullDescSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Matches the yearly plan that the base setupViews selects by default.
        applyPolicyLinks(mFullDescText, R.string.j9);

        // Posted so it runs after layout has set the heights. Example: a 1500 px child in an 1800
        // px view adds 300 to the bottom margin, so the content reaches the bottom. It expects a
        // first child and margin layout params.
        post(new Runnable() {
            @Override
            public void run() {
                View child = getChildAt(0);
                int childH = child.getHeight();
                int viewH = FullDescSplashSubscribeView.this.getHeight();

                LogUtil.log("FaceSubHelper", "childH = " + childH, "viewH = " + viewH);

                // Push the description to the bottom when the content is shorter than the view
                if (childH < viewH) {
                    ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mFullDescText.getLayoutParams();
                    layoutParams.bottomMargin += viewH - childH;
                    mFullDescText.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * The text is reapplied even when super returned early because monthly was already chosen.
     */
    @Override
    protected void selectMonthly() {
        super.selectMonthly();

        applyPolicyLinks(mFullDescText, R.string.j8);
    }

    @Override
    protected void selectYearly() {
        super.selectYearly();

        applyPolicyLinks(mFullDescText, R.string.j9);
    }
}
