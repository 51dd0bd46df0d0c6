/*
 * Exotic report page. The layout root is itself an ExoticResultLayout that receives the report,
 * its R.id.jl child is the content view, and showUnlocked hides the unlock button.
 */
package com.fc.facemaster.fragment.report;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.ExoticReportResult;
import com.fc.facemaster.binding.ExoticResultBinding;
import com.fc.facemaster.module.exotic.ExoticResultLayout;
import com.fc.facemaster.module.exotic.ExoticViewModel;

public class ExoticReportFragment extends BaseReportFragment<ExoticResultBinding, ExoticViewModel,ExoticReportResult> {

    @BindView(R.id.jl)
    ConstraintLayout mContentLayout;
    ExoticResultLayout resultLayout ;

    @Override
    protected int getLayoutId() {
        return R.layout.bd;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        ButterKnife.bind(this,containerView);
        // The root of R.layout.bd must be an ExoticResultLayout, or this cast throws.
        resultLayout = (ExoticResultLayout) containerView ;
        resultLayout.setData(viewModel.getReport());
    }

    @Override
    public View getContentView() {
        return mContentLayout;
    }

    /**
     * resultLayout is assigned only in initView, so this must not run before the view is set up.
     */
    @Override
    public void showUnlocked() {
        resultLayout.hideUnlockButton();
    }
}
