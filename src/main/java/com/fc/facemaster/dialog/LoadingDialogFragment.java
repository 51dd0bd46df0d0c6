/*
 * Shows a full-width loading dialog with no dim that a touch outside cannot cancel, with static
 * helpers to show and hide it through a FragmentManager. show always creates a new instance and
 * passes it to showIfNotAdded. dismiss finds the current instance by tag.
 */
package com.fc.facemaster.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.fc.facemaster.R;
import com.fc.lib_common.base.BaseDialogFragment;

public class LoadingDialogFragment extends BaseDialogFragment {

    public static void show(FragmentManager fm) {
        new LoadingDialogFragment().showIfNotAdded(fm);
    }

    public static void dismiss(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        // The lookup uses the class's simple name as the tag, so it finds the dialog only if it
        // was added under that tag.
        Fragment f = fm.findFragmentByTag(LoadingDialogFragment.class.getSimpleName());
        if (f != null && f.isAdded()) {
            ((BaseDialogFragment) f).dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.az;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.e9;
    }

    @Override
    protected float getDimAmount() {
        // A dim amount of zero leaves the content behind the dialog at full brightness.
        return 0;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
