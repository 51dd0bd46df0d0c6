/*
 * A dialog base that adds itself at most once per tag and inflates and ButterKnife-binds its
 * layout without a title bar. On every onStart it reapplies window settings taken from overridable
 * getters. Subclasses supply getLayoutId and may override initViews, size, gravity, dim, animation
 * and cancel-on-outside-touch. The unbinder created in onCreateView is released in onDestroyView.
 */
package com.fc.lib_common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>备注：  Dialog 基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();


    private Unbinder unbinder;

    /**
     * The tag is the runtime simple class name, so two instances of the same subclass share it and
     * showIfNotAdded treats them as one dialog.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Returns the already-added instance if one exists, otherwise this, so callers should keep the
     * returned dialog rather than assume this one is shown.
     */
    public BaseDialogFragment showIfNotAdded(FragmentManager fragmentManager) {
        try {
            // 刷新 活动队列
            fragmentManager.executePendingTransactions();
            // 根据标签 查找 碎片 ，
            Fragment userFragment = fragmentManager.findFragmentByTag(tag);
            // 已经添加过则直接返回
            if (userFragment != null && userFragment.isAdded()) {
                // The cast assumes whatever holds this tag is a BaseDialogFragment. Any other
                // fragment type throws ClassCastException, which is caught below.
                return (BaseDialogFragment) userFragment;
            }
            //获取 fragment 的事务 / 对添加/移除碎片的 事务
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 按标签添加 fragment
            fragmentTransaction.add(this, tag);
            // 提交事务
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception error) {
            // Any exception is only printed, and this is still returned even if it was never
            // added.
            error.printStackTrace();
        }
        return this;
    }

    /* View 的加载 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog receives content, because window features cannot be changed
        // after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取 布局
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding and initViews are skipped if inflation returns null.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            initViews(view);
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists, and again on every start, so changed
        // getter values take effect when the dialog comes back.
        applyWindowParams();
    }

    private void applyWindowParams() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置 背景 透明 Drawable
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The transparent background set above replaces the window default, so the
                // layout's own background and shape show through.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getWidth();
                params.height = getHeight();
                params.dimAmount = getDimAmount();
                params.gravity = getGravity();
                window.setAttributes(params);
                // A style of 0 or less keeps the window's default animations.
                if (getAnimationStyle() > 0) {
                    window.setWindowAnimations(getAnimationStyle());
                }
            }
            // Set outside the window check, so it still applies when getWindow returns null.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
    }

    protected void initViews(View view) {

    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }



    protected float getDimAmount() {
        // Dims what lies behind the dialog: 0 disables dimming and 1 is fully dark.
        return 0.6f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWidth() {
        // Width and height both default to WRAP_CONTENT, so the dialog sizes to its layout unless
        // a subclass returns MATCH_PARENT or a pixel size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getAnimationStyle() {
        return 0;
    }

}
