/*
 * Fills ScopeSelectDialogFragment's two bound fields from the inflated layout and routes clicks on
 * two views to its onClick. unbind reverses this. The constructor writes straight into the
 * fragment's package-private fields, and unbind sets them and both listeners to null. unbind works
 * only once; a second call throws IllegalStateException.
 */
package com.fc.facemaster.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class ScopeSelectDialogFragment_ViewBinding implements Unbinder {

    /**
     * This is set to null by unbind, and a null value marks the binding as spent.
     */
    private ScopeSelectDialogFragment target;

    private View selectDateView;

    private View submitView;

    public ScopeSelectDialogFragment_ViewBinding(ScopeSelectDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mRecyclerView'", RecyclerView.class);
        // The same view is both the mSelectDateText field and a click target, so it is found once
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.sf, "field 'mSelectDateText' and method 'onClick'");
        target.mSelectDateText = Utils.castView(view, R.id.sf, "field 'mSelectDateText'", TextView.class);
        selectDateView = view;
        // ButterKnife's DebouncingOnClickListener suppresses a second click that arrives before
        // the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ri, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScopeSelectDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSelectDateText = null;

        // The click views are kept in fields only so that their listeners can be removed here,
        // which drops the anonymous classes' references to the fragment.
        selectDateView.setOnClickListener(null);
        selectDateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
