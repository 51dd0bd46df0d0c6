/*
 * Wires a ranking row's views to its holder. The info view and the like view go into fields; the
 * like, more, share and detail views all send clicks to the one onViewClick, which tells them
 * apart by view id. unbind clears both fields and removes all four listeners; a second call
 * throws.
 */
package com.fc.facemaster.module.ranking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.RankingInfoView;
import com.fc.facemaster.widget.RankingLikeView;

public class FaceRankingAdapter$RankingHolder_ViewBinding implements Unbinder {

    private FaceRankingAdapter.RankingHolder target;

    /**
     * The four clicked views are kept only so unbind can remove their listeners.
     */
    private View likeView;
    private View moreView;
    private View shareView;
    private View detailView;

    public FaceRankingAdapter$RankingHolder_ViewBinding(final FaceRankingAdapter.RankingHolder target, View source) {
        this.target = target;

        View view;
        target.mRankingInfoView = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mRankingInfoView'", RankingInfoView.class);
        // The like view is found once and used both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.jw, "field 'mLikeRlv' and method 'onViewClick'");
        target.mLikeRlv = Utils.castView(view, R.id.jw, "field 'mLikeRlv'", RankingLikeView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The more, share and detail views are click-only and get no field on the holder.
        view = Utils.findRequiredView(source, R.id.mx, "method 'onViewClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.l3, "method 'onViewClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nu, "method 'onViewClick'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FaceRankingAdapter.RankingHolder target = this.target;
        // target is cleared on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankingInfoView = null;
        target.mLikeRlv = null;

        likeView.setOnClickListener(null);
        likeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
