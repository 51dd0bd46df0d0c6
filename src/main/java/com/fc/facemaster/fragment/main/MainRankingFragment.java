/*
 * Runs the ranking tab. It first shows any cached ranking, then fetches a fresh one, and shows a
 * ranked list plus a pinned panel for the user's own entry with a bobbing indicator. A countdown
 * to the result's remaining time refetches when it ends. Likes from the list, the own-entry panel
 * and bus messages update the in-memory result and the affected views. When the user has no entry,
 * a join-in panel is shown and slides away after a scroll or after three seconds of visibility.
 * Becoming visible refetches data older than a minute, and becoming hidden flushes pending likes.
 */
package com.fc.facemaster.fragment.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.MainActivity;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.result.FaceRankingResult;
import com.fc.facemaster.dialog.RankingInfoDialogFragment;
import com.fc.facemaster.function.BeautyContestFunction;
import com.fc.facemaster.function.LoveFunction;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.module.ranking.FaceRankingAdapter;
import com.fc.facemaster.module.ranking.FaceRankingManager;
import com.fc.facemaster.utils.TextFormatUtils;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.RankingInfoView;
import com.fc.lib_common.base.BaseBKFragment;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.utils.ClickFilter;
import com.fc.lib_common.utils.ImageLoader;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ScreenUtils;
import com.fc.lib_common.utils.TimeUtils;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainRankingFragment extends BaseBKFragment implements MainTabPage {

    @BindView(R.id.d0) ViewGroup mContentLay;
    @BindView(R.id.el) ViewStub mEmptyVs;
    @BindView(R.id.qs) TextView mTitleTv;
    @BindView(R.id.gw) ImageView mImproveIv;
    @BindView(R.id.d5) FontTextView mCountDown;
    @BindView(R.id.ng) RecyclerView mRankingRv;
    @BindView(R.id.k6) View mLoadingLay;
    @BindView(R.id.m0) ImageView mMyRankingBg;
    @BindView(R.id.m2) ViewGroup mMyRankingLay;
    @BindView(R.id.m1) RankingInfoView mMyRankingInfo;
    @BindView(R.id.lz) TextView mMyLikeCountTv;

    @BindView(R.id.jb) ViewGroup mJoinInLay;

    /**
     * Inflated from mEmptyVs on the first failure and then reused, because a ViewStub can inflate
     * only once.
     */
    View emptyView;

    private CountDownTimer countDownTimer;
    private FaceRankingAdapter adapter;
    /**
     * Set only by loadRanking. Results shown from cache do not set it, so until a fetch returns,
     * the like handlers find null and do nothing.
     */
    private FaceRankingResult rankingResult;
    /**
     * Position of the user's own entry in the list, or -1 when it is absent or unknown.
     */
    private int myRankingIndex = -1;
    /**
     * Zero until the first fetch returns, whether or not the result is null. refreshIfStale treats
     * zero as never loaded.
     */
    private long lastLoadTime;
    /**
     * The pending hide task, kept so a newer schedule can cancel it.
     */
    private Runnable hideJoinInRunnable;
    /**
     * Once true, scheduleJoinInHide does nothing. Nothing in this class sets it back to false.
     */
    private boolean joinInHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.b9;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        super.onViewInflated(inflatedView);
        // Unregistered in onDestroyView.
        EventBusUtils.register(this);
        ImageLoader.applyStatusBarPadding(getActivity(), mTitleTv);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The cached result fills the screen at once, and the network result then replaces it.
        showCachedRanking();
        loadRanking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 6: {
                loadRanking();
                break;
            }
            case 7: {
                // Code 7 messages must carry a FaceRankingInfo as their data, or the cast throws.
                onRankingLikeUpdated((FaceRankingInfo) msg.getData());
                break;
            }
        }
    }

    @OnClick({R.id.gx, R.id.jb, R.id.jv, R.id.m2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.gx:
            case R.id.jb: {
                // ClickFilter drops taps that come too soon after the last one.
                if (!ClickFilter.getInstance().canTrigger())
                    return;
                FunctionRegistry.getInstance().getFaceFunction(2)
                        .startTakePic(getActivity(), "HOME");
                break;
            }
            case R.id.jv: {
                if (rankingResult == null || rankingResult.userRanking == null)
                    return;
                // Liking your own entry records the like, then bumps the count locally without
                // waiting for the server. For example, 9 becomes 10 in the panel and also in the
                // list row when the entry is in the list.
                FaceRankingManager.getInstance().recordLike(rankingResult.userRanking.reportId);
                rankingResult.userRanking.likeCount += 1;
                updateLikeCount(rankingResult.userRanking.likeCount);
                if (myRankingIndex >= 0) {
                    updateListItemLike(rankingResult.userRanking);
                }
                break;
            }
            case R.id.m2: {
                if (!ClickFilter.getInstance().canTrigger())
                    return;
                if (rankingResult != null) {
                    RankingInfoDialogFragment.show(getFragmentManager(), rankingResult.userRanking);
                }
                break;
            }
        }
    }

    private void showCachedRanking() {
        FaceRankingResult result = FaceRankingManager.getInstance().getCachedResult();
        if (result != null) {
            showRanking(result);
        }
    }

    private void loadRanking() {
        addDisposable(FaceRankingManager.getInstance().fetchFaceRanking().subscribe(new Consumer<FaceRankingResult>() {
            @Override
            public void accept(FaceRankingResult result) throws Exception {
                // Set before the null check, so even an empty response resets the staleness clock.
                lastLoadTime = System.currentTimeMillis();
                rankingResult = result;
                if (result != null) {
                    showRanking(result);
                    // A visible tab saves the result. A hidden tab updates the host's badge and
                    // caches only if nothing is cached, and that path requires the host to be
                    // MainActivity.
                    if (getUserVisibleHint()) {
                        FaceRankingManager.getInstance().saveResult(result);
                    } else {
                        ((MainActivity) getActivity()).updateRankingBadge(result.userRanking);
                        FaceRankingManager.getInstance().cacheIfAbsent(result);
                    }
                } else {
                    // A null result is shown the same way as a network failure.
                    showLoadState(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showLoadState(false);
            }
        }));
    }

    private void showRanking(FaceRankingResult result) {
        if (result == null) {
            return;
        }
        // The countdown starts even when the list turns out to be empty.
        long remainTime = result.getRealRemainTime();
        startCountDown(remainTime);
        if (result.faceRankingInfoList == null || result.faceRankingInfoList.isEmpty()) {
            showLoadState(false);
            return;
        } else {
            showLoadState(true);
            // Reads the rankingResult field, not the result argument. When cached data is shown
            // before any fetch, the field is null and the index stays -1.
            findMyRankingIndex();
            // The adapter and its listeners are created once. Later results go through updateData,
            // so the scroll listener is never added twice.
            if (adapter == null) {
                adapter = new FaceRankingAdapter(getActivity(), result.faceRankingInfoList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mRankingRv.setLayoutManager(layoutManager);
                mRankingRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Any scroll state change hides the join-in panel at once.
                        scheduleJoinInHide(0);
                    }
                });
                mRankingRv.setAdapter(adapter);
                adapter.setListener(new FaceRankingAdapter.OnRankingActionListener() {
                    @Override
                    public void onDetailClick(FaceRankingInfo rankingInfo) {
                        if (!ClickFilter.getInstance().canTrigger())
                            return;
                        RankingInfoDialogFragment.show(getFragmentManager(), rankingInfo);
                    }

                    @Override
                    public void onMoreClick(FaceRankingInfo rankingInfo) {
                        if (!ClickFilter.getInstance().canTrigger())
                            return;
                        ((BeautyContestFunction) FunctionRegistry.getInstance()
                                .getFaceFunction(5))
                                .startContest(getActivity(), rankingInfo.image, rankingInfo.faceIcon);
                    }

                    @Override
                    public void onShareClick(FaceRankingInfo rankingInfo) {
                        if (!ClickFilter.getInstance().canTrigger())
                            return;
                        ((LoveFunction) FunctionRegistry.getInstance()
                                .getFaceFunction(8))
                                .startLoveMatch(getActivity(), rankingInfo.image, rankingInfo.faceIcon);
                    }

                    @Override
                    public void onLike(int reportId) {
                        FaceRankingManager.getInstance().recordLike(reportId);
                        if (rankingResult != null && rankingResult.userRanking != null
                                && rankingResult.userRanking.reportId == reportId) {
                            rankingResult.userRanking.likeCount += 1;
                            updateLikeCount(rankingResult.userRanking.likeCount);
                        }
                    }
                });
            } else {
                adapter.updateData(result.faceRankingInfoList);
            }
        }

        showMyRanking(result.userRanking);
    }

    private void startCountDown(long remainTime) {
        // Cancels the previous timer so only one countdown runs at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (remainTime <= 0) {
            mCountDown.setText("");
        } else {
            // Ticks once a second. For 90000 ms remaining it ticks about 90 times, then onFinish
            // refetches, and showRanking starts the next countdown.
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCountDown.setText(getString(R.string.gz, TimeUtils.formatDuration(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    loadRanking();
                }
            };
            countDownTimer.start();
        }
    }

    private void showLoadState(boolean success) {
        if (mLoadingLay != null) {
            mLoadingLay.setVisibility(View.GONE);
        }

        if (success) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            mRankingRv.setVisibility(View.VISIBLE);

            mMyRankingBg.setVisibility(View.VISIBLE);
            mMyRankingLay.setVisibility(View.VISIBLE);
        } else {
            // Every failure shows this toast, including an empty list and a null result.
            ToastUtils.show("Network connection failed, please check network.");
            if (emptyView == null) {
                emptyView = mEmptyVs.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            // A tap on the empty view retries the fetch. The listener is replaced on each failure
            // rather than added again.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRanking();
                }
            });

            mRankingRv.setVisibility(View.GONE);

            mMyRankingBg.setVisibility(View.GONE);
            mMyRankingLay.setVisibility(View.GONE);
        }
    }

    private void findMyRankingIndex() {
        myRankingIndex = -1;

        if (rankingResult == null || rankingResult.userRanking == null || rankingResult.faceRankingInfoList == null) {
            return;
        }
        // The first list entry whose reportId matches wins.
        for (int i = 0, size = rankingResult.faceRankingInfoList.size(); i < size; i++) {
            FaceRankingInfo rankingInfo = rankingResult.faceRankingInfoList.get(i);
            if (rankingResult.userRanking.reportId == rankingInfo.reportId) {
                myRankingIndex = i;
                return;
            }
        }
    }

    private void showMyRanking(FaceRankingInfo rankingInfo) {
        if (rankingInfo == null) {
            mMyRankingLay.setVisibility(View.GONE);
            mMyRankingBg.setVisibility(View.GONE);
            mJoinInLay.setVisibility(View.VISIBLE);
        } else {
            mMyRankingLay.setVisibility(View.VISIBLE);
            mMyRankingBg.setVisibility(View.VISIBLE);
            mJoinInLay.setVisibility(View.GONE);
            // A stored rank of zero or less means there is nothing to compare against. Otherwise
            // the change is old minus new, so a rank moving from 12 to 8 gives +4. This writes
            // into the passed object.
            int lastRanking = FaceRankingManager.getInstance().getUserRanking();
            if (lastRanking > 0) {
                rankingInfo.rankingChanged = lastRanking - rankingInfo.ranking;
            }
            mMyRankingInfo.setRankingInfo(rankingInfo);
            mMyLikeCountTv.setText(TextFormatUtils.formatCount(rankingInfo.likeCount));

            // stop the animator of an earlier refresh before starting a new one
            if (mImproveIv.getTag() instanceof ObjectAnimator) {
                ((ObjectAnimator) mImproveIv.getTag()).cancel();
            }
            // Moves the icon up 10dp and back, 300 ms each way, forever. The animator is kept in
            // the view's tag so later refreshes and onDestroyView can cancel it.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mImproveIv, "translationY",
                    0f, -ScreenUtils.dp2px(10.0F));
            animator.setDuration(300);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
            mImproveIv.setTag(animator);
        }
    }

    @Override
    public void resetTab() {
    }

    private void onRankingLikeUpdated(FaceRankingInfo rankingInfo) {
        // Bus likes that arrive before a fetch has returned are ignored.
        if (rankingResult == null)
            return;
        // The pinned count follows the event's count only when the event is for the user's own
        // report.
        if (rankingResult.userRanking != null && rankingResult.userRanking.reportId == rankingInfo.reportId) {
            updateLikeCount(rankingInfo.likeCount);
        }
        updateListItemLike(rankingInfo);
    }

    private void updateLikeCount(int likeCount) {
        // Callers must ensure userRanking is non-null. The text updates only while the panel is
        // visible, but the stored count always changes.
        rankingResult.userRanking.likeStatus = 1;
        rankingResult.userRanking.likeCount = likeCount;
        if (mMyRankingLay.getVisibility() == View.VISIBLE) {
            mMyLikeCountTv.setText(TextFormatUtils.formatCount(rankingResult.userRanking.likeCount));
        }
    }

    /**
     * No-op when there is no list. Otherwise it updates the first matching row and stops.
     */
    private void updateListItemLike(FaceRankingInfo rankingInfo) {
        if (rankingResult.faceRankingInfoList == null)
            return;
        for (int i = 0, size = rankingResult.faceRankingInfoList.size(); i < size; i++) {
            FaceRankingInfo itemRanking = rankingResult.faceRankingInfoList.get(i);
            if (rankingInfo.reportId == itemRanking.reportId) {
                boolean likeReport = false;
                // The payload is true only when the row turns from unliked to liked, so the
                // adapter can tell a new like from a count change.
                if (itemRanking.likeStatus == 0) {
                    itemRanking.likeStatus = 1;
                    likeReport = true;
                }
                itemRanking.likeCount = rankingInfo.likeCount;
                // Passing a payload lets the adapter rebind just the changed part of the row.
                adapter.notifyItemChanged(i, likeReport);
                return;
            }
        }
    }

    public void scheduleJoinInHide(int delay) {
        // Does nothing before the view exists, while the panel is not visible, or after it has
        // slid away.
        if (mJoinInLay == null || mJoinInLay.getVisibility() != View.VISIBLE || joinInHidden) {
            return;
        }
        // Only the latest schedule counts. A 3000 ms hide set on becoming visible is replaced by a
        // 0 ms hide on the next scroll.
        if (hideJoinInRunnable != null) {
            mJoinInLay.removeCallbacks(hideJoinInRunnable);
        }
        hideJoinInRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again because hideJoinIn may have been called directly while this task
                // was pending.
                if (!joinInHidden) {
                    hideJoinIn();
                    hideJoinInRunnable = null;
                }
            }
        };
        mJoinInLay.postDelayed(hideJoinInRunnable, delay);
    }

    public void hideJoinIn() {
        if (mJoinInLay != null) {
            joinInHidden = true;
            // Slides the panel 56dp to the right over 300 ms. Its visibility stays VISIBLE, so
            // joinInHidden is what prevents a second hide.
            mJoinInLay
                    .animate()
                    .translationX(ScreenUtils.dp2px(56.0F))
                    .setDuration(300)
                    .start();
        }
    }

    public void refreshIfStale() {
        // Data counts as stale after more than 60000 ms. For example, a load 61 s ago triggers a
        // refetch, while zero means never loaded and leaves the first load to lazyLoad.
        if (lastLoadTime > 0 && System.currentTimeMillis() - lastLoadTime > 60 * 1000) {
            loadRanking();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(tag, "MainRankingFragment setUserVisibleHint", isVisibleToUser);
        if (isVisibleToUser) {
            // May run before the view exists. scheduleJoinInHide's null check and refreshIfStale's
            // zero check both turn that case into a no-op.
            scheduleJoinInHide(3000);
            refreshIfStale();
        } else {
            // Leaving the tab flushes the likes recorded through recordLike.
            FaceRankingManager.getInstance().flushPendingLikes();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        // The animator repeats forever, so it must be cancelled here or it keeps driving the old
        // view.
        if (mImproveIv != null && mImproveIv.getTag() instanceof ObjectAnimator) {
            ((ObjectAnimator) mImproveIv.getTag()).cancel();
        }
        if (hideJoinInRunnable != null && mJoinInLay != null) {
            mJoinInLay.removeCallbacks(hideJoinInRunnable);
        }
        // Cancelling the timer stops onFinish from calling loadRanking after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
