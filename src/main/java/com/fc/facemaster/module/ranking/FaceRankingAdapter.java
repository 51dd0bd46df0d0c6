/*
 * Lists face-ranking entries and forwards each row's share, more, detail and like clicks to a
 * listener. When data arrives, each entry's rank change is worked out against the list stored by
 * FaceRankingManager. A row stores its position in its view tag at bind time, and click handling
 * reads that tag back. A like click updates the item in place and then requests a partial rebind
 * whose Boolean payload tells the row whether to animate.
 */
package com.fc.facemaster.module.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.RankingInfoView;
import com.fc.facemaster.widget.RankingLikeView;

import java.util.List;

public class FaceRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FaceRankingInfo> items;
    private OnRankingActionListener listener;

    public FaceRankingAdapter(Context context, List<FaceRankingInfo> items) {
        this.context = context;
        update(items);
    }

    public void updateData(List<FaceRankingInfo> items) {
        update(items);
        notifyDataSetChanged();
    }

    public void setListener(OnRankingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Entries are matched by uid; a match sets rankingChanged to previous rank minus new rank, so
     * rank 5 before and 3 now gives +2. Entries without a match keep the rankingChanged value they
     * already had. If the new result has been saved before this runs, each match compares with
     * itself and gives 0.
     */
    private void update(List<FaceRankingInfo> items) {
        this.items = items;
        if (this.items != null) {
            // This reads the result stored in preferences, which is parsed on every call.
            List<FaceRankingInfo> previous = FaceRankingManager.getInstance().getFaceRankingInfoList();
            if (previous != null) {
                for (FaceRankingInfo item : this.items) {
                    for (FaceRankingInfo previousItem : previous) {
                        if (previousItem.uid.equals(item.uid)) {
                            item.rankingChanged = previousItem.ranking - item.ranking;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.d3, parent, false);
        return new RankingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the like view is refreshed.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be the Boolean sent by the like click.
            boolean needAnimation = (Boolean) payloads.get(0);
            if (holder instanceof RankingHolder) {
                ((RankingHolder) holder).updateLikeState(needAnimation, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankingHolder) {
            ((RankingHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class RankingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nd)
        RankingInfoView mRankingInfoView;
        @BindView(R.id.jw)
        RankingLikeView mLikeRlv;

        public RankingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.l3, R.id.mx, R.id.nu, R.id.jw})
        public void onViewClick(View view) {
            if (listener == null)
                return;

            // Reads the position that bind stored in the tag.
            int position = (int) itemView.getTag();
            FaceRankingInfo item = items.get(position);

            switch (view.getId()) {
                case R.id.l3:
                    listener.onShareClick(item);
                    break;
                case R.id.mx:
                    listener.onMoreClick(item);
                    break;
                case R.id.nu:
                    listener.onDetailClick(item);
                    break;
                case R.id.jw:
                    if (item != null) {
                        boolean animation = false;
                        // likeCount rises on every click, but only the first like (status 0) sets
                        // the status, runs the animation and reports the stat event.
                        item.likeCount++;
                        if (item.likeStatus == 0) {
                            item.likeStatus = 1;
                            animation = true;

                            // 点赞埋点上报
                            StatUploader.reportOptStat(new StatEvent().withOpCode("ranking_click_heart")
                                    .withOpOption(String.valueOf(item.reportId)));
                        }
                        // The listener is called on every click, so repeated taps each count as a
                        // like.
                        listener.onLike(item.reportId);
                        // The Boolean payload routes this row to the partial bind path and its
                        // updateLikeState.
                        notifyItemChanged(position, animation);
                    }
                    break;
            }
        }

        public void bind(final int position) {
            // Stores the position in the tag so onViewClick can find the item.
            itemView.setTag(position);
            FaceRankingInfo item = items.get(position);
            if (item != null) {
                mRankingInfoView.setRankingInfo(item);
                mLikeRlv.setLikeInfo(item.likeStatus, item.likeCount);
            }
        }

        private void updateLikeState(boolean needAnimation, int position) {
            FaceRankingInfo item = items.get(position);
            if (item != null) {
                mLikeRlv.updateLikeWithAnimation(needAnimation, item.likeCount);
            }
        }
    }

    public interface OnRankingActionListener {
        void onShareClick(FaceRankingInfo item);

        void onMoreClick(FaceRankingInfo item);

        void onDetailClick(FaceRankingInfo item);

        void onLike(int reportId);
    }
}
