/*
 * Gender switch report page. Like the contest page, it adds a layout at index 1 of the activity's
 * R.id.nv container and sets R.id.bf's background. It then treats its root view as a
 * GenderSwitchResultLayout. That layout takes the report, supplies the shared content view and
 * hides its blur views when showUnlocked is called.
 */
package com.fc.facemaster.fragment.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.GenderSwitchResult;
import com.fc.facemaster.binding.GenderSwitchResultBinding;
import com.fc.facemaster.module.genderswitch.GenderSwitchResultLayout;
import com.fc.facemaster.module.genderswitch.GenderSwitchViewModel;

public class GenderSwitchReportFragment extends BaseReportFragment<GenderSwitchResultBinding, GenderSwitchViewModel,GenderSwitchResult> {

    GenderSwitchResultLayout resultLayout ;

    @Override
    protected int getLayoutId() {
        return R.layout.be;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        // Skipped when there is no activity, leaving the activity's views unchanged.
        if (getActivity() != null){
            ViewGroup container = getActivity().findViewById(R.id.nv);
            container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.c2, null),1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container = getActivity().findViewById(R.id.bf);
            container.setBackgroundResource(R.drawable.ke);
        }
        // No ButterKnife binding here; the root of R.layout.be must be a GenderSwitchResultLayout
        // for this cast to hold.
        resultLayout = (GenderSwitchResultLayout) containerView ;
        resultLayout.setData(viewModel.getReport());
    }

    @Override
    public View getContentView() {
        return resultLayout.getShareContentView();
    }

    @Override
    public void showUnlocked() {
        resultLayout.hideBlurViews();
    }


}
