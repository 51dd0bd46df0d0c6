/*
 * Binds SubscribeRetainDialog's single text field and sends clicks on two views to its onClick.
 * The two click views have no fields in the dialog and are held here only so unbind can detach
 * their listeners. unbind works once; after it, target is null and a second call throws
 * IllegalStateException.
 */
package com.fc.facemaster.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class SubscribeRetainDialog_ViewBinding implements Unbinder {

    private SubscribeRetainDialog target;

    private View subscribeView;

    private View closeView;

    public SubscribeRetainDialog_ViewBinding(SubscribeRetainDialog target, View source) {
        this.target = target;

        View view;
        // This throws if the layout lacks the id or the view is not a TextView.
        target.mAutoExtendsText = Utils.findRequiredViewAsType(source, R.id.r9, "field 'mAutoExtendsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bx, "method 'onClick'");
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hz, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeRetainDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAutoExtendsText = null;

        // Removing the listeners drops the references their anonymous classes hold to the dialog.
        subscribeView.setOnClickListener(null);
        subscribeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
