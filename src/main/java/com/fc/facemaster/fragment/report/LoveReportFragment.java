/*
 * Shows the love report result and adds a flower animation over the host activity. initView puts a
 * full-size Lottie view into the activity's container and plays it after a one-second delay. It
 * then pins the fragment's parent frame to the top of its ConstraintLayout and hands the view
 * model's report to the root layout. showUnlocked and getContentView then rely on that root
 * layout.
 */
package com.fc.facemaster.fragment.report;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.LoveReportResult;
import com.fc.facemaster.binding.LoveResultBinding;
import com.fc.facemaster.module.love.LoveReportViewModel;
import com.fc.facemaster.module.love.LoveResultLayout;
import com.fc.facemaster.widget.BaseLottieAnimationView;

public class LoveReportFragment extends BaseReportFragment<LoveResultBinding, LoveReportViewModel, LoveReportResult> {

    LoveResultLayout resultLayout;

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getActivity() != null) {
            ViewGroup container = getActivity().findViewById(R.id.nv);
            BaseLottieAnimationView lottieAnimationView = new BaseLottieAnimationView(getActivity());
            lottieAnimationView.setAnimation("lottie/love_flower/data.json");
            lottieAnimationView.setImageAssetsFolder("lottie/love_flower/images");
            // A size of -1 in both directions is MATCH_PARENT, so the animation fills the whole
            // container.
            container.addView(lottieAnimationView, new ViewGroup.MarginLayoutParams(-1, -1));
            lottieAnimationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lottieAnimationView.play();
                }
            }, 1000);
        }
        FrameLayout parent = (FrameLayout) view.getParent();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
        // 0 is ConstraintLayout.LayoutParams.PARENT_ID. The casts above require the root's parent
        // to be a FrameLayout inside a ConstraintLayout, and the root itself must be a
        // LoveResultLayout.
        layoutParams.topToTop = 0;
        parent.setLayoutParams(layoutParams);
        resultLayout = (LoveResultLayout) view;
        resultLayout.setData(viewModel.getReport());
    }

    @Override
    public void showUnlocked() {
        resultLayout.showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bf;
    }

    @Override
    public View getContentView() {
        return resultLayout.getContentLayout();
    }
}
