/*
 * Binds the five views that ScoreRatingDialogFragment declares with @BindView and routes clicks on
 * confirmView and closeView to onViewClick. The findRequiredView lookups throw if an id is missing
 * or a view has the wrong type, and the message names the field or method. unbind sets the fields
 * and both listeners to null once; calling it again throws IllegalStateException.
 */
package com.fc.facemaster.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.ScoreRatingView;

public class ScoreRatingDialogFragment_ViewBinding implements Unbinder {

    private ScoreRatingDialogFragment target;

    /**
     * Kept so that unbind can detach its listener; it is the same view that backs mConfirmTv.
     */
    private View confirmView;

    private View closeView;

    public ScoreRatingDialogFragment_ViewBinding(ScoreRatingDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mScoreRatingView = Utils.findRequiredViewAsType(source, R.id.o_, "field 'mScoreRatingView'", ScoreRatingView.class);
        // This id is both a field and a click target, so the view is found once, cast for
        // mConfirmTv and reused for the listener.
        view = Utils.findRequiredView(source, R.id.cv, "field 'mConfirmTv' and method 'onViewClick'");
        target.mConfirmTv = Utils.castView(view, R.id.cv, "field 'mConfirmTv'", FontTextView.class);
        confirmView = view;
        // The debounce stops a fast double tap from sending the score stat and starting the
        // dismiss animation twice in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.d0, "field 'mContentLay'", ViewGroup.class);
        target.mLovingHeartLottie = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mLovingHeartLottie'", BaseLottieAnimationView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.qs, "field 'mTitleTv'", TextView.class);
        // This id has only a click target and no field.
        view = Utils.findRequiredView(source, R.id.cs, "method 'onViewClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreRatingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.mScoreRatingView = null;
        target.mConfirmTv = null;
        target.mContentLay = null;
        // The fragment's animation end callback checks mLovingHeartLottie for null, so a shrink
        // that finishes after unbind stops there.
        target.mLovingHeartLottie = null;
        target.mTitleTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
