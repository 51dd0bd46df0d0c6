/*
 * ButterKnife binding for BaseSplashSubscribeView. The constructor lets the superclass binding run
 * first, then finds each view by id in the inflated source, assigns the fields and wires click
 * listeners that forward to the target's onClick. unbind reverses this and then calls the
 * superclass unbind.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class BaseSplashSubscribeView_ViewBinding extends VideoSubscribeView_ViewBinding {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private BaseSplashSubscribeView target;

    /**
     * The clicked views are kept here so unbind can detach their listeners; the purchase view gets
     * no field from this binding.
     */
    private View monthlyBtnView;
    private View yearlyBtnView;
    private View subBtnView;

    public BaseSplashSubscribeView_ViewBinding(BaseSplashSubscribeView target, View source) {
        super(target, source);

        this.target = target;

        // If an id is missing or the view has the wrong type, the lookup throws
        // IllegalStateException with the quoted description, so the layout must contain every id
        // bound here.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.tc, "field 'mVideoView'", VideoView.class);
        View view;
        // The monthly button serves as both field and click source, so it is fetched once as a
        // View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.bp, "field 'mMonthlyBtn' and method 'onClick'");
        target.mMonthlyBtn = Utils.castView(view, R.id.bp, "field 'mMonthlyBtn'", ViewGroup.class);
        monthlyBtnView = view;
        // The debouncing listener ignores a click that follows another too closely, then passes
        // the view to onClick, which dispatches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mMonthlyStateView = Utils.findRequiredViewAsType(source, R.id.j0, "field 'mMonthlyStateView'", ImageView.class);
        target.mMonthlyShortTitleText = Utils.findRequiredViewAsType(source, R.id.su, "field 'mMonthlyShortTitleText'", TextView.class);
        target.mMonthlyTitleText = Utils.findRequiredViewAsType(source, R.id.st, "field 'mMonthlyTitleText'", TextView.class);
        target.mMonthlySubtitleText = Utils.findRequiredViewAsType(source, R.id.so, "field 'mMonthlySubtitleText'", TextView.class);


        view = Utils.findRequiredView(source, R.id.by, "field 'mYearlyBtn' and method 'onClick'");
        target.mYearlyBtn = Utils.castView(view, R.id.by, "field 'mYearlyBtn'", ViewGroup.class);
        yearlyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mYearlyStateView = Utils.findRequiredViewAsType(source, R.id.j1, "field 'mYearlyStateView'", ImageView.class);
        target.mYearlyShortTitleText = Utils.findRequiredViewAsType(source, R.id.sx, "field 'mYearlyShortTitleText'", TextView.class);
        target.mYearlyTitleText = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mYearlyTitleText'", TextView.class);
        target.mYearlySubtitleText = Utils.findRequiredViewAsType(source, R.id.sp, "field 'mYearlySubtitleText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bx, "method 'onClick'");
        subBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of clearing twice.
        BaseSplashSubscribeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mMonthlyBtn = null;
        target.mMonthlyStateView = null;
        target.mMonthlyShortTitleText = null;
        target.mMonthlyTitleText = null;
        target.mMonthlySubtitleText = null;
        target.mYearlyBtn = null;
        target.mYearlyStateView = null;
        target.mYearlyShortTitleText = null;
        target.mYearlyTitleText = null;
        target.mYearlySubtitleText = null;

        // The anonymous listeners capture target, so detaching them drops the views' references
        // back to it.
        monthlyBtnView.setOnClickListener(null);
        monthlyBtnView = null;
        yearlyBtnView.setOnClickListener(null);
        yearlyBtnView = null;
        subBtnView.setOnClickListener(null);
        subBtnView = null;

        // The superclass unbind runs last, after this level's fields are cleared.
        super.unbind();
    }
}
