/*
 * Assigns the holder's icon and title fields from its item view, each one required and
 * type-checked. unbind clears them and throws if called a second time.
 */
package com.fc.facemaster.module.horoscope;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.FontTextView;

public class HoroscopeSelectAdapter$HoroscopeHolder_ViewBinding implements Unbinder {
    private HoroscopeSelectAdapter.HoroscopeHolder holder;

    public HoroscopeSelectAdapter$HoroscopeHolder_ViewBinding(HoroscopeSelectAdapter.HoroscopeHolder target, View source) {
        this.holder = target;
        // The view with id ss must be a FontTextView, matching the holder's field type. Otherwise
        // the lookup throws.
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mIconView'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", FontTextView.class);
    }

    @Override
    public void unbind() {
        HoroscopeSelectAdapter.HoroscopeHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        target.mIconView = null;
        target.mTitleText = null;
    }
}
