/*
 * ButterKnife binding that assigns mSubBtn from the inflated view; unbind clears it and throws if
 * called a second time.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class BaseSubscribeView_ViewBinding implements Unbinder {
    private BaseSubscribeView target;

    public BaseSubscribeView_ViewBinding(BaseSubscribeView target, View source) {
        this.target = target;

        // Throws IllegalStateException when the layout has no view with this id.
        target.mSubBtn = Utils.findRequiredView(source, R.id.bx, "field 'mSubBtn'");
    }

    @Override
    public void unbind() {
        BaseSubscribeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubBtn = null;
    }
}
