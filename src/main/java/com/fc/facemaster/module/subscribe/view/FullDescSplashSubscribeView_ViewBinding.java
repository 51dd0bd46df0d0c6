/*
 * Adds the description text binding on top of the splash binding. The superclass binds its views
 * first, and unbind clears mFullDescText before delegating up the chain.
 */
package com.fc.facemaster.module.subscribe.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class FullDescSplashSubscribeView_ViewBinding extends BaseSplashSubscribeView_ViewBinding {
    /**
     * Separate typed reference; nulling it makes a repeated unbind throw here before the
     * superclass is reached.
     */
    private FullDescSplashSubscribeView target;

    public FullDescSplashSubscribeView_ViewBinding(FullDescSplashSubscribeView target, View source) {
        super(target, source);

        this.target = target;

        target.mFullDescText = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mFullDescText'", TextView.class);
    }

    @Override
    public void unbind() {
        FullDescSplashSubscribeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFullDescText = null;

        super.unbind();
    }
}
