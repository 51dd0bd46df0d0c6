/*
 * Shows a two-player beauty contest result. It adds an extra layout at index 1 of the activity's
 * R.id.nv container and sets a background on R.id.bf. It then binds its views, fills the overview
 * with each player's image and beauty score, and passes both score objects to the detail layout.
 */
package com.fc.facemaster.fragment.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.result.BeautyContestResult;
import com.fc.facemaster.binding.FaceReportScrollBinding;
import com.fc.facemaster.module.contest.ContestDetailLayout;
import com.fc.facemaster.module.contest.ContestOverviewLayout;
import com.fc.facemaster.module.contest.ContestViewModel;

import java.util.List;

public class BeautyContestFragment extends BaseReportFragment<FaceReportScrollBinding,ContestViewModel,BeautyContestResult> {

    @BindView(R.id.jg)
    ContestDetailLayout mDetailLayout;

    @BindView(R.id.jh)
    ContestOverviewLayout mOverviewLayout;

    @BindView(R.id.ji)
    LinearLayout mResultLayout;

    @BindView(R.id.q4)
    ScrollView mScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.bb;
    }

    @Override
    protected void initView(View containerView) {
        super.initView(containerView);
        if (getActivity() != null){
            ViewGroup container = getActivity().findViewById(R.id.nv);
            // Index 1 makes the inflated layout the container's second child.
            container.addView(LayoutInflater.from(getActivity()).inflate(R.layout.c2, null),1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container = getActivity().findViewById(R.id.bf);
            container.setBackgroundResource(R.drawable.ke);
        }
        // Runs after super.initView, which has already put the report into the view model.
        ButterKnife.bind(this,containerView);
        BeautyContestResult report = viewModel.getReport();
        // Needs at least two local images: index 0 pairs with mContestScoreDTO and index 1 with
        // mAnotherContestScoreDTO, and fewer images make get throw.
        List<String> images = report.getLocalImages();
        mOverviewLayout.showResult(new ContestOverviewLayout.PlayerScore(images.get(0),report.mContestScoreDTO.mBeautyScore),
                new ContestOverviewLayout.PlayerScore(images.get(1),report.mAnotherContestScoreDTO.mBeautyScore));
        mDetailLayout.setScores(report.mContestScoreDTO,report.mAnotherContestScoreDTO);
    }

    /**
     * The result layout is what callers receive as this page's content.
     */
    @Override
    public View getContentView() {
        return mResultLayout;
    }
}
