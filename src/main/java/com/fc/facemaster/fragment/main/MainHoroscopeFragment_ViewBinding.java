/*
 * Binds MainHoroscopeFragment's two view fields by id from the source view. It fails fast, naming
 * the field, if a view is missing or mistyped, and it clears both fields on unbind.
 */
package com.fc.facemaster.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class MainHoroscopeFragment_ViewBinding implements Unbinder {
    private MainHoroscopeFragment target;

    public MainHoroscopeFragment_ViewBinding(MainHoroscopeFragment target, View source) {
        this.target = target;

        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.d0, "field 'mContentLay'", ViewGroup.class);
        target.mHoroscopeRv = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mHoroscopeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainHoroscopeFragment target = this.target;
        // target is nulled first, so unbind() can succeed only once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLay = null;
        target.mHoroscopeRv = null;
    }
}
