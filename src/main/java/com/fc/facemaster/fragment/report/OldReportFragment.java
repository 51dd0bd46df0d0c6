/*
 * Shows the view model's OldReportResult in an OldResultLayout. initView binds the result and
 * content views, then passes the report to the layout, and showUnlocked hides the layout's blur
 * views.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.OldReportResult;
import com.fc.facemaster.binding.SingleViewBinding;
import com.fc.facemaster.module.old.OldResultLayout;
import com.fc.facemaster.module.old.OldViewModel;

public class OldReportFragment extends BaseReportFragment<SingleViewBinding, OldViewModel, OldReportResult> {

    @BindView(R.id.jm)
    OldResultLayout mOldResultLayout;


    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        mOldResultLayout.setData(viewModel.getReport());
    }

    /**
     * Bound in initView together with mOldResultLayout, so getContentView returns null before
     * initView runs.
     */
    @BindView(R.id.cl)
    View mContentLayout;

    @Override
    public View getContentView() {
        return mContentLayout;
    }

    @Override
    public void showUnlocked() {
        mOldResultLayout.hideBlurViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bg;
    }
}
