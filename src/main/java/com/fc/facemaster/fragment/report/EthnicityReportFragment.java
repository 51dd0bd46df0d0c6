/*
 * Ethnicity report page that feeds the same report to two result views, passing true only to the
 * secondary one, and offers the secondary view as its content.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.EthnicityReportResult;
import com.fc.facemaster.binding.EthnicityResultBinding;
import com.fc.facemaster.module.ethnicity.EthnicityViewModel;

public class EthnicityReportFragment extends BaseReportFragment<EthnicityResultBinding, EthnicityViewModel,EthnicityReportResult> {


    @Override
    protected int getLayoutId() {
        return R.layout.bc;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        binding.primaryResult.showResult(viewModel.getReport(),false);
        binding.secondaryResult.showResult(viewModel.getReport(),true);
    }

    @Override
    public View getContentView() {
        return binding.secondaryResult;
    }
}
