/*
 * Splash subscription layout that underlines its three policy links, opens a fixed address for
 * each when tapped, and returns its own drawables for the chosen, unchosen and button states.
 * After the base setup it posts a height check. If the first child is shorter than this view, the
 * gap is added to the privacy link's bottom margin so the content stretches to the full height.
 */
package com.fc.facemaster.module.subscribe.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.LogUtil;

/**
 * 启动页订阅的简短说明布局
 */
public class ShortDescSplashSubscribeView extends BaseSplashSubscribeView {
    @BindView(R.id.s8)
    TextView mPrivacyPolicyText;
    @BindView(R.id.sg)
    TextView mServiceAgreementText;
    @BindView(R.id.rd)
    TextView mCancelRefundText;

    public ShortDescSplashSubscribeView(Context context) {
        this(context, null);
    }

    public ShortDescSplashSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortDescSplashSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // setFlags replaces the paint's whole flag set, so anti-aliasing is listed with the
        // underline to keep it on.
        mPrivacyPolicyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mServiceAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mCancelRefundText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        post(new Runnable() {
            @Override
            public void run() {
                // Posted so that both heights come from a finished layout pass.
                int childH = getChildAt(0).getHeight();
                int viewH = getHeight();

                LogUtil.log("FaceSubHelper", "childH = " + childH, "viewH = " + viewH);
                if (childH < viewH) {
                    MarginLayoutParams params = (MarginLayoutParams) mPrivacyPolicyText.getLayoutParams();
                    // Example: child 1500 px, view 1800 px and an existing margin of 20 px give a
                    // new margin of 320 px.
                    params.bottomMargin = params.bottomMargin + (viewH - childH);
                    mPrivacyPolicyText.setLayoutParams(params);
                }
            }
        });
    }

    @OnClick({R.id.s8, R.id.sg, R.id.rd})
    public void onUrlTextClick(View v) {
        // A tap that ClickFilter rejects opens nothing.
        if (!ClickFilter.getInstance().canTrigger()) {
            return;
        }

        // Each bound id maps to one address; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.rd:
                openUrl("https://support.google.com/googleplay/answer/7018481?hl=zh-Hans&ref_topic=1689236");
                break;
            case R.id.s8:
                openUrl("https://cdn.vendor.example/html/app/PRIVACY_POLICY.html");
                break;
            case R.id.sg:
                openUrl("https://cdn.vendor.example/html/app/TERMS_OF_SERVICE.html");
                break;
        }
    }

    /**
     * Drawable returned for the chosen state. WhiteSplashSubscribeView returns these same three
     * drawables.
     */
    @Override
    public int getStateChosenRes() {
        return R.drawable.c9;
    }

    @Override
    public int getStateUnChooseRes() {
        return R.drawable.ca;
    }

    @Override
    public int getSubBtnChosenRes() {
        return R.drawable.b3;
    }
}
