/*
 * Connects an EthnicityResultLayout to its child views. The constructor looks up each id inside
 * source and assigns the matching view to the target's package-private field. unbind() sets those
 * fields back to null. The layout's ButterKnife.bind(this) call passes the layout itself as both
 * target and source, so every id must exist within the inflated layout.
 */
package com.fc.facemaster.module.ethnicity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CircleBgImageView;
import com.fc.facemaster.widget.PolygonChartView;

public class EthnicityResultLayout_ViewBinding implements Unbinder {
    private EthnicityResultLayout target;

    public EthnicityResultLayout_ViewBinding(EthnicityResultLayout target, View source) {
        this.target = target;

        target.mPolygonChartView = Utils.findRequiredViewAsType(source, R.id.mz, "field 'mPolygonChartView'", PolygonChartView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.hg, "field 'mAvatarView'", CircleBgImageView.class);
        target.mOutsideBg = Utils.findRequiredViewAsType(source, R.id.b_, "field 'mOutsideBg'", ImageView.class);
        target.mInsideBg = Utils.findRequiredViewAsType(source, R.id.b7, "field 'mInsideBg'", ImageView.class);
        // The bar views are plain View fields, so they are fetched without a type check; the
        // layout only changes their layout params.
        target.mMiddleEasternView = Utils.findRequiredView(source, R.id.ti, "field 'mMiddleEasternView'");
        target.mMiddleEasternTitle = Utils.findRequiredViewAsType(source, R.id.s0, "field 'mMiddleEasternTitle'", TextView.class);
        target.mMiddleEasternPercent = Utils.findRequiredViewAsType(source, R.id.rz, "field 'mMiddleEasternPercent'", TextView.class);
        target.mAsianView = Utils.findRequiredView(source, R.id.td, "field 'mAsianView'");
        target.mAsianTitle = Utils.findRequiredViewAsType(source, R.id.r8, "field 'mAsianTitle'", TextView.class);
        target.mAsianPercent = Utils.findRequiredViewAsType(source, R.id.r7, "field 'mAsianPercent'", TextView.class);
        target.mOtherView = Utils.findRequiredView(source, R.id.tm, "field 'mOtherView'");
        target.mOtherTitle = Utils.findRequiredViewAsType(source, R.id.s6, "field 'mOtherTitle'", TextView.class);
        target.mOtherPercent = Utils.findRequiredViewAsType(source, R.id.s5, "field 'mOtherPercent'", TextView.class);
        target.mCaucasianView = Utils.findRequiredView(source, R.id.tf, "field 'mCaucasianView'");
        target.mCaucasianTitle = Utils.findRequiredViewAsType(source, R.id.rf, "field 'mCaucasianTitle'", TextView.class);
        target.mCaucasianPercent = Utils.findRequiredViewAsType(source, R.id.re, "field 'mCaucasianPercent'", TextView.class);
        target.mBlackView = Utils.findRequiredView(source, R.id.te, "field 'mBlackView'");
        target.mBlackTitle = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mBlackTitle'", TextView.class);
        target.mBlackPercent = Utils.findRequiredViewAsType(source, R.id.ra, "field 'mBlackPercent'", TextView.class);
        target.mLatinoView = Utils.findRequiredView(source, R.id.th, "field 'mLatinoView'");
        target.mLatinoTitle = Utils.findRequiredViewAsType(source, R.id.rs, "field 'mLatinoTitle'", TextView.class);
        target.mLatinoPercent = Utils.findRequiredViewAsType(source, R.id.rr, "field 'mLatinoPercent'", TextView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
        target.mSubtitleText = Utils.findRequiredViewAsType(source, R.id.sk, "field 'mSubtitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        EthnicityResultLayout target = this.target;
        // Calling unbind() twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any code that touches these fields must run before unbind(), since each one is null
        // afterwards.
        target.mPolygonChartView = null;
        target.mAvatarView = null;
        target.mOutsideBg = null;
        target.mInsideBg = null;
        target.mMiddleEasternView = null;
        target.mMiddleEasternTitle = null;
        target.mMiddleEasternPercent = null;
        target.mAsianView = null;
        target.mAsianTitle = null;
        target.mAsianPercent = null;
        target.mOtherView = null;
        target.mOtherTitle = null;
        target.mOtherPercent = null;
        target.mCaucasianView = null;
        target.mCaucasianTitle = null;
        target.mCaucasianPercent = null;
        target.mBlackView = null;
        target.mBlackTitle = null;
        target.mBlackPercent = null;
        target.mLatinoView = null;
        target.mLatinoTitle = null;
        target.mLatinoPercent = null;
        target.mTitleText = null;
        target.mSubtitleText = null;
    }
}
