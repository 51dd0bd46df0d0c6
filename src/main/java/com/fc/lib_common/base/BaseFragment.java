/*
 * A Fragment base that runs lazyLoad once per view, when onViewInflated has marked the view
 * created and setUserVisibleHint has reported it visible, in whichever order those arrive. The
 * view flags are reset in onDestroyView and visible keeps the hint, so a recreated view loads again.
 */
package com.fc.lib_common.base;

import android.support.v4.app.Fragment;
import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * <p>备注：  Fragment 抽象类
 */
public abstract class BaseFragment extends Fragment {

    public final String tag = this.getClass().getSimpleName();
    protected boolean visible;
    protected boolean viewCreated;
    protected boolean loaded;
    /**
     * 设置布局内容
     */
    abstract protected int getLayoutId();

    /**
     * 预初始化，更加直接的预先做一下事情
     */

    protected void preInit() {

    }

    /* 懒加载：视图创建完毕且可见时只调用一次 */
    protected void lazyLoad() {

    }

    public void addDisposable(Disposable disposable){
        // The disposable is dropped without being disposed when the host is not a BaseActivity or
        // the fragment is detached, because getActivity() then returns null.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).addDisposable(disposable);
        }
    }

    /* View 初始化完毕，这是 BaseFragment 开始 检查是否可以加载数据 */
    protected void onViewInflated(View view) {
        viewCreated = true;
        tryLazyLoad();
    }

    private void tryLazyLoad(){
        // Example: a true hint before view creation sets visible but skips loading. onViewInflated
        // then finds all three conditions met and loads once.
        if(!loaded && viewCreated && visible){
            // 满足可以 控制 加载的方法
            lazyLoad();
            //标记 不能重复 加载
            loaded = true;
        }
    }

    /**
     * 区分Fragment是否可视
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // A false hint only clears visible; a load that already finished is not undone.
        if (visible) {
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // visible keeps the last hint, so a recreated view of a visible page loads again.
        visible = getUserVisibleHint();
        loaded = false;
    }

}
