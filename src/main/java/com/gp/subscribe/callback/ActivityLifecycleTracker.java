/*
 * Reacts only to activity destruction. When the destroyed activity implements BillingListener,
 * SubscribeHelper.release is called; the other callbacks do nothing.
 */
package com.gp.subscribe.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gp.subscribe.SubscribeHelper;
import com.gp.subscribe.listener.BillingListener;

/**
 * 跟踪页面生命周期: 支付页销毁时释放 SDK 为其持有的资源
 */

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleTracker(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        // An activity destroyed for a configuration change such as rotation also matches, so
        // release runs then as well.
        if (activity instanceof BillingListener) {
            SubscribeHelper.release();
        }
    }
}
