/*
 * An Activity base that fixes the creation order: preInit, optional layout inflation with
 * ButterKnife binding, initViews, then the status bar setup in setupStatusBar. It also owns a
 * lazily created disposable container. addDisposable fills that container, and onDestroy calls dispose()
 * on it if it exists.
 */
package com.fc.lib_common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>备注：  Activity 抽象类
 * 请在类中添加你的方法.
 */
public abstract class BaseActivity extends AppCompatActivity {

    //Activity 名称
    protected final String simpleName = getClass().getSimpleName();

    // rx java 任务 管理集合
    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 skips both setContentView and binding, so subclasses can set their own
        // content in preInit or initViews.
        if (layoutId != 0) {
            setContentView(layoutId);
            // 绑定布局
            ButterKnife.bind(this);
        }
        initViews(savedInstanceState);
        // Runs after initViews, so getStatusBarView can return views created there.
        setupStatusBar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /* 设置状态栏时使用的 View */
    protected View getStatusBarView() {
        return null;
    }

    public void addDisposable(Disposable disposable) {
        // Created on first use, so activities that never add disposables never allocate it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void preInit(Bundle savedInstanceState) {

    }

    /* 是否设置状态栏 */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /* 设置状态栏 */
    private void setupStatusBar() {
        // 是否 沉 浸式 状态栏
        if (!isStatusBarEnabled()) return;

        // Passes this activity, 0 and the subclass's status bar view, which is null unless
        // getStatusBarView is overridden.
        StatusBarUtil.setTranslucentForImageView(this, 0, getStatusBarView());
    }
    protected void initViews(Bundle savedInstanceState) {

    }

    /* 获取 布局的 ID */
    protected abstract int getLayoutId();
}
