/*
 * Looks up BeautyContestFragment's scroll view, result layout, overview and detail layouts by id,
 * failing if any is missing, and stores them in its fields. unbind nulls them once and throws on a
 * repeat call. No clicks are bound.
 */
package com.fc.facemaster.fragment.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.module.contest.ContestDetailLayout;
import com.fc.facemaster.module.contest.ContestOverviewLayout;

public class BeautyContestFragment_ViewBinding implements Unbinder {
  private BeautyContestFragment target;

  public BeautyContestFragment_ViewBinding(BeautyContestFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.q4, "field 'mScrollView'", ScrollView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ji, "field 'mResultLayout'", LinearLayout.class);
    target.mOverviewLayout = Utils.findRequiredViewAsType(source, R.id.jh, "field 'mOverviewLayout'", ContestOverviewLayout.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.jg, "field 'mDetailLayout'", ContestDetailLayout.class);
  }

  @Override
  public void unbind() {
    BeautyContestFragment target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mResultLayout = null;
    target.mOverviewLayout = null;
    target.mDetailLayout = null;
  }
}
