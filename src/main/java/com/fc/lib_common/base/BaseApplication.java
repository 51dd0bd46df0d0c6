/*
 * An Application base whose onCreate records itself as the global instance. It also registers
 * lifecycle callbacks that push each created activity onto AppManager and remove it when
 * destroyed. getInstance exposes the stored instance and throws if setApplication has not run. All
 * other lifecycle callbacks are empty.
 */
package com.fc.lib_common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.fc.lib_common.AppManager;

/**
 * <p>备注：  全局的 Application
 * 1. 支持 Multidex
 * 2. 默认在 onCreate() 中调用 setApplication()
 * 3. setApplication()使用 registerActivityLifecycleCallbacks 对Activity 的生命周期进行监听。然后将各个生命周期的Activity 注册进 AppManager 堆栈，
 *    进行更好的 Activity 管理
 */
public class BaseApplication extends MultiDexApplication {
    // 子类 调用的时候  需要这个 实例

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate. A subclass that overrides onCreate must call super, or
        // instance is never set.
        setApplication(this);
    }

    protected static BaseApplication instance;

    /**
     * Each call registers another callback set, so calling it twice on the same app pushes and
     * removes every activity twice.
     */
    public synchronized static void setApplication(BaseApplication app){
        instance = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation and destruction are tracked, so AppManager holds each activity
                // from onCreate until onDestroy, including while it is paused or stopped.
                AppManager.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().remove(activity);
            }
        });
    }
    /* 获取全局 Application 实例 */
    public static BaseApplication getInstance(){
        // Throws instead of returning null, so callers never receive a null application.
        if(instance == null){
            throw new NullPointerException("please inherit BaseApplication or call setApplication.");
        }
        return instance;
    }
}
