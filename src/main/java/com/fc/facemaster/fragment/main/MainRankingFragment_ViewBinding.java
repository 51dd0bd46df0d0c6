/*
 * Connects a MainRankingFragment to its inflated layout. The constructor looks up each required
 * view under source by id, casts it and stores it in a fragment field, and wires four clickable
 * views to the fragment's onViewClick. unbind reverses this: it nulls the fragment's fields and
 * removes the listeners, and it may run only once per instance. The four clickable views are also
 * kept in this object's own fields so unbind can still reach them after the fragment's references
 * are cleared.
 */
package com.fc.facemaster.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.RankingInfoView;

public class MainRankingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, and that null also marks that the
   * bindings were already cleared.
   */
  private MainRankingFragment target;

  private View viewJoinInLay;

  private View viewMyRankingLay;

  private View viewGx;

  private View viewJv;

  public MainRankingFragment_ViewBinding(final MainRankingFragment target, View source) {
    this.target = target;

    // Reused holder for the view being wired, since one view can be both a field value and a click
    // source.
    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'mTitleTv'", TextView.class);
    target.mRankingRv = Utils.findRequiredViewAsType(source, R.id.ng, "field 'mRankingRv'", RecyclerView.class);
    // Found first as a plain View so the same instance can be cast into mJoinInLay and also get
    // the listener. A missing id makes the lookup throw, and the quoted text names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.jb, "field 'mJoinInLay' and method 'onViewClick'");
    target.mJoinInLay = Utils.castView(view, R.id.jb, "field 'mJoinInLay'", ViewGroup.class);
    viewJoinInLay = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "field 'mMyRankingLay' and method 'onViewClick'");
    target.mMyRankingLay = Utils.castView(view, R.id.m2, "field 'mMyRankingLay'", ViewGroup.class);
    viewMyRankingLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mMyRankingBg = Utils.findRequiredViewAsType(source, R.id.m0, "field 'mMyRankingBg'", ImageView.class);
    target.mMyRankingInfo = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mMyRankingInfo'", RankingInfoView.class);
    target.mMyLikeCountTv = Utils.findRequiredViewAsType(source, R.id.lz, "field 'mMyLikeCountTv'", TextView.class);
    target.mImproveIv = Utils.findRequiredViewAsType(source, R.id.gw, "field 'mImproveIv'", ImageView.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.d0, "field 'mContentLay'", ViewGroup.class);
    target.mEmptyVs = Utils.findRequiredViewAsType(source, R.id.el, "field 'mEmptyVs'", ViewStub.class);
    target.mLoadingLay = Utils.findRequiredView(source, R.id.k6, "field 'mLoadingLay'");
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.d5, "field 'mCountDown'", FontTextView.class);
    // R.id.gx and R.id.jv have no fragment field, only a bound click, so viewGx and viewJv are the
    // only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.gx, "method 'onViewClick'");
    viewGx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jv, "method 'onViewClick'");
    viewJv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainRankingFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRankingRv = null;
    target.mJoinInLay = null;
    target.mMyRankingLay = null;
    target.mMyRankingBg = null;
    target.mMyRankingInfo = null;
    target.mMyLikeCountTv = null;
    target.mImproveIv = null;
    target.mContentLay = null;
    target.mEmptyVs = null;
    target.mLoadingLay = null;
    target.mCountDown = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment, from views
    // that may outlive it.
    viewJoinInLay.setOnClickListener(null);
    viewJoinInLay = null;
    viewMyRankingLay.setOnClickListener(null);
    viewMyRankingLay = null;
    viewGx.setOnClickListener(null);
    viewGx = null;
    viewJv.setOnClickListener(null);
    viewJv = null;
  }
}
