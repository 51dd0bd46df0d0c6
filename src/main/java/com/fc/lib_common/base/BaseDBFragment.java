/*
 * A Fragment base that creates a binding of type DB through DataBindingUtil.inflate with
 * getLayoutId and returns binding.getRoot() as the fragment view. Once the view exists, it calls
 * binding.setLifecycleOwner(this) and then onViewInflated. onDestroyView calls binding.unbind()
 * before the superclass teardown.
 */
package com.fc.lib_common.base;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>备注：  对于使用了 DataBinding的Fragment，用泛型 DB 指定 ViewDataBinding 的类型，
 * 与 BaseFragment 的逻辑相同，
 * 使用 DataBindingUtil.inflate(LayoutInflater) 来赋值binding
 * 在执行 onDestroyView() 方法时解除 binding，
 */
public abstract class BaseDBFragment<DB extends ViewDataBinding> extends BaseFragment {

    //定义一个Binding 属性
    protected DB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preInit();
        // preInit runs before this assignment, so binding is still null inside preInit on first
        // creation.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 把当前 Fragment 设置给 binding
        binding.setLifecycleOwner(this);
        onViewInflated(view);
    }

    @Override
    public void onDestroyView() {
        if(binding != null) {
            // binding is not reset to null, so it still refers to the old binding until the next
            // onCreateView.
            binding.unbind();
        }
        super.onDestroyView();
    }
}
