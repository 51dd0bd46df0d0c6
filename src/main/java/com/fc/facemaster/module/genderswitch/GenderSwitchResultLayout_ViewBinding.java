/*
 * Looks up each view field of GenderSwitchResultLayout by id in the source view, checks its type
 * and assigns it. It also wires the report button to the layout's onClick. unbind undoes all of
 * this and may be called only once.
 */
package com.fc.facemaster.module.genderswitch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.BreatheAnimButton;

public class GenderSwitchResultLayout_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
     */
    private GenderSwitchResultLayout target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View getReportBtnView;

    public GenderSwitchResultLayout_ViewBinding(final GenderSwitchResultLayout target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of the wrong type, with the
        // quoted field name in the message.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.cm, "field 'mContentLayout'", ViewGroup.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
        target.mOriginAvatarView = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mOriginAvatarView'", ImageView.class);
        target.mOriginGenderView = Utils.findRequiredViewAsType(source, R.id.is, "field 'mOriginGenderView'", ImageView.class);
        target.mResultAvatarView = Utils.findRequiredViewAsType(source, R.id.iw, "field 'mResultAvatarView'", ImageView.class);
        target.mAnotherGenderView = Utils.findRequiredViewAsType(source, R.id.he, "field 'mAnotherGenderView'", ImageView.class);
        target.mLoadingBgView = Utils.findRequiredViewAsType(source, R.id.ih, "field 'mLoadingBgView'", ImageView.class);
        target.mLoadingAnimView = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mLoadingAnimView'", BaseLottieAnimationView.class);
        target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mBlurImageView'", ImageView.class);
        // The button is found once and serves both the field and the click listener, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.bk, "field 'mGetReportBtn' and method 'onClick'");
        target.mGetReportBtn = Utils.castView(view, R.id.bk, "field 'mGetReportBtn'", BreatheAnimButton.class);
        getReportBtnView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // onClick is not run twice from one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        GenderSwitchResultLayout target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.mTitleText = null;
        target.mOriginAvatarView = null;
        target.mOriginGenderView = null;
        target.mResultAvatarView = null;
        target.mAnotherGenderView = null;
        target.mLoadingBgView = null;
        target.mLoadingAnimView = null;
        target.mBlurImageView = null;
        target.mGetReportBtn = null;

        // Removing the listener stops the button from keeping a reference to the layout through
        // the anonymous class.
        getReportBtnView.setOnClickListener(null);
        getReportBtnView = null;
    }
}
