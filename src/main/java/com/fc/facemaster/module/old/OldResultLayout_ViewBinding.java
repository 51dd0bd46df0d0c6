/*
 * Connects OldResultLayout to its layout: the constructor looks up each required view by id, casts
 * it into the layout's fields, and routes clicks on the report button to its onClick through a
 * debouncing listener. unbind clears those fields and the listener again.
 */
package com.fc.facemaster.module.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BreatheAnimButton;
import com.fc.facemaster.widget.OldSeekBar;

public class OldResultLayout_ViewBinding implements Unbinder {

    private OldResultLayout target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View getReportBtnView;

    public OldResultLayout_ViewBinding(final OldResultLayout target, View source) {
        this.target = target;

        View view;
        target.mOldImageView = Utils.findRequiredViewAsType(source, R.id.io, "field 'mOldImageView'", ImageView.class);
        target.mOldMoreImageView = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mOldMoreImageView'", ImageView.class);
        target.mOriginImageView = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mOriginImageView'", ImageView.class);
        target.mCurAgeText = Utils.findRequiredViewAsType(source, R.id.r3, "field 'mCurAgeText'", TextView.class);
        target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mBlurImageView'", ImageView.class);
        // The button is looked up once and used for both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.bk, "field 'mGetReportBtn' and method 'onClick'");
        target.mGetReportBtn = Utils.castView(view, R.id.bk, "field 'mGetReportBtn'", BreatheAnimButton.class);
        getReportBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mOldSeekBar = Utils.findRequiredViewAsType(source, R.id.jk, "field 'mOldSeekBar'", OldSeekBar.class);
    }

    @Override
    public void unbind() {
        OldResultLayout target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldImageView = null;
        target.mOldMoreImageView = null;
        target.mOriginImageView = null;
        target.mCurAgeText = null;
        target.mBlurImageView = null;
        target.mGetReportBtn = null;
        target.mOldSeekBar = null;

        getReportBtnView.setOnClickListener(null);
        getReportBtnView = null;
    }
}
