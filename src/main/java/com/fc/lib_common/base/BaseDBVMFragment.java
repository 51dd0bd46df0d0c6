/*
 * Adds a view model to the data-binding fragment. After the view is inflated, it asks ViewModelProviders.of(this)
 * for an instance of the class named as the second type argument of the subclass's direct
 * superclass.
 */
package com.fc.lib_common.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <p>备注：  对于使用了 ViewModel 的Fragment，自动使用 ViewModelProvider 相关方法初始化 ViewModel
 *          使用继承关系，来确定 VM 与 DB 的泛型类型
 */
public abstract class BaseDBVMFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseDBFragment<DB> {
    /**
     * Assigned only after super.onViewInflated returns, so it is still null inside a lazyLoad
     * triggered from that call.
     */
    protected VM viewModel;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // 把 设置的类型放进去 {@link #getViewModelClass}
        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
    }

    /* 申明一个 VM 的 类型  */
    private Class<VM> getViewModelClass() {
        // Only the immediate superclass is read. For A extends BaseDBVMFragment<ABinding,
        // AViewModel> this yields AViewModel, but a further subclass of A sees a non-parameterized
        // superclass and gets null.
        Type type = getClass().getGenericSuperclass();
        // 父类的类型 是 实现 ParameterizedType 这个借口的 {带有泛型的类型}
        if (type instanceof ParameterizedType) {
            // 父类的第二个泛型
            Type param = ((ParameterizedType) type).getActualTypeArguments()[1];
            // A type argument that is not a plain Class, such as a type variable or a
            // parameterized type, falls through to null.
            if (param instanceof Class) return (Class<VM>) param;
        }
        return null;
    }
}
