/*
 * Shows one ranking entry from a FaceRankingInfo passed in as a Serializable argument: avatar,
 * rank, beauty score and like state. show ignores a null info; otherwise it builds and shows the
 * dialog and reports a stat with the entry's report id. initViews reads the info back and fills
 * the views. A like tap raises the count, animates the like view, records the like with
 * FaceRankingManager and posts event 7 with the info on the event bus. The contest button starts a
 * beauty contest with this entry's images.
 */
package com.fc.facemaster.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.BeautyContestFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.ranking.FaceRankingManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.RankingLikeView;
import com.fc.lib_common.base.BaseDialogFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.utils.ClickFilter;

public class RankingInfoDialogFragment extends BaseDialogFragment {
    /**
     * Read from the arguments in initViews and changed by like taps, so the posted event carries
     * the raised count.
     */
    private FaceRankingInfo mRankingInfo;

    @BindView(R.id.am)
    ImageView mAvatarIv;

    @BindView(R.id.nf)
    TextView mRankingNumTv;

    @BindView(R.id.b2)
    TextView mBeautyIndexScoreTv;

    @BindView(R.id.jw)
    RankingLikeView mLikeRlv;

    public static void show(FragmentManager fm, FaceRankingInfo info) {
        if (info == null) {
            return;
        }
        RankingInfoDialogFragment dialog = new RankingInfoDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("ARG_RANKING_INFO", info);
        dialog.setArguments(args);

        dialog.showIfNotAdded(fm);

        StatUploader.reportOptStat(new StatEvent().withOpCode("ranking_show_avatar")
                .withOpOption(String.valueOf(info.reportId)));
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        mRankingInfo = (FaceRankingInfo) getArguments().getSerializable("ARG_RANKING_INFO");
        showRankingInfo();
    }

    private void showRankingInfo() {
        ImageLoaderManager.getInstance().load(getActivity(), mRankingInfo.faceIcon, null, mAvatarIv);
        // A ranking of 12 is shown as "NO.12".
        mRankingNumTv.setText("NO." + mRankingInfo.ranking);
        mBeautyIndexScoreTv.setText(String.valueOf(mRankingInfo.beautyScore));
        mLikeRlv.setLikeInfo(mRankingInfo.likeStatus, mRankingInfo.likeCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b1;
    }

    @OnClick({R.id.jw, R.id.mx})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.jw:
                mRankingInfo.likeCount++;
                // isLike is true only when likeStatus is 0, and it is passed with the new count to
                // the like view.
                boolean isLike = mRankingInfo.likeStatus == 0;
                mLikeRlv.updateLikeWithAnimation(isLike, mRankingInfo.likeCount);
                FaceRankingManager.getInstance().recordLike(mRankingInfo.reportId);
                EventBusUtils.post(new EventMessage(7, mRankingInfo));
                break;
            case R.id.mx:
                // The contest button goes through ClickFilter; when canTrigger returns false, the
                // click ends without starting anything.
                if (!ClickFilter.getInstance().canTrigger()) {
                    return;
                }
                ((BeautyContestFunction) FunctionRegistry.getInstance().getFaceFunction(5))
                        .startContest(getActivity(), mRankingInfo.image, mRankingInfo.faceIcon);
                break;
        }
    }
}
