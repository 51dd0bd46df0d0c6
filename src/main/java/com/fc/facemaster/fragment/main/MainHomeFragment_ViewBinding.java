/*
 * Binds MainHomeFragment's two view fields by id from the source view. It fails fast, naming the
 * field, if a view is missing or has the wrong type, and it clears both fields on unbind.
 */
package com.fc.facemaster.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
    private MainHomeFragment target;

    public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
        this.target = target;

        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.d0, "field 'mContentLay'", ViewGroup.class);
        target.mFunctionRv = Utils.findRequiredViewAsType(source, R.id.fg, "field 'mFunctionRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainHomeFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLay = null;
        target.mFunctionRv = null;
    }
}
