/*
 * A Fragment base that inflates getLayoutId without attaching it and binds ButterKnife on the
 * created view. It unbinds before the view is destroyed. onViewInflated then triggers
 * BaseFragment's lazy-load check.
 */
package com.fc.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>备注：  限定在 布局中只是用 ButterKnife
 */
public abstract class BaseBKFragment extends BaseFragment {
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preInit();
        // attachToRoot is false because the fragment system adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewInflated(view);
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onViewCreated never ran for this view.
        if(unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
