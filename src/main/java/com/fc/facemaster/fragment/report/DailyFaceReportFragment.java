/*
 * Daily face report page. It binds the view model to the layout, hides the cover and gives the
 * view model to the included detail view, whose content layout is the page content. showUnlocked
 * asks that detail view to show its unlocked state.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.DailyFaceReportResult;
import com.fc.facemaster.binding.DailyFaceReportFragmentBinding;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;
import com.fc.facemaster.module.dailyface.view.DailyFaceDetailView;

public class DailyFaceReportFragment extends BaseReportFragment<DailyFaceReportFragmentBinding, DailyFaceReportViewModel,DailyFaceReportResult> {

    @Override
    protected int getLayoutId() {
        return R.layout.ba;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        binding.setViewModel(viewModel);
        viewModel.setCoverVisible(false);
        // The included layout's root must be a DailyFaceDetailView, or this cast throws.
        DailyFaceDetailView view = (DailyFaceDetailView) binding.dailyFaceDetailPage.getRoot();
        view.setViewModel(viewModel);
    }

    @Override
    public View getContentView() {
        return binding.dailyFaceDetailPage.rootLayout;
    }

    /**
     * Uses the same included root as initView rather than a stored field.
     */
    @Override
    public void showUnlocked() {
        DailyFaceDetailView view = (DailyFaceDetailView) binding.dailyFaceDetailPage.getRoot();
        view.showUnlocked();
    }


}
