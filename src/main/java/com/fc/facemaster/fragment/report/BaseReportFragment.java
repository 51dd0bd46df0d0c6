/*
 * Base for report pages. setReport stores a BaseReportDTO in the arguments, and initView passes it
 * to the view model, so subclasses can call viewModel.getReport() after super.initView.
 * showUnlocked and getContentView are defaults for subclasses.
 */
package com.fc.facemaster.fragment.report;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.fc.facemaster.api.bean.BaseReportDTO;
import com.fc.facemaster.viewmodel.BaseReportViewModel;
import com.fc.lib_common.base.BaseDBVMFragment;

public abstract class BaseReportFragment<DB extends ViewDataBinding,VM extends BaseReportViewModel,R extends BaseReportDTO> extends BaseDBVMFragment<DB, VM> {

    public void setReport(BaseReportDTO report) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("report",report);
        setArguments(arguments);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        initView(view);
    }

    protected void initView(View containerView) {
        // Without arguments the view model receives no report.
        if (getArguments() != null)
        {
            BaseReportDTO bean = (BaseReportDTO) getArguments().getSerializable("report");
            viewModel.setReport(bean);
        }
    }

    public void showUnlocked(){
        //do nothing. just override for sub class.
    }

    /**
     * Null by default; subclasses return the view that holds their report content.
     */
    public View getContentView() {
        return null;
    }
}
