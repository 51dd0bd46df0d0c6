/*
 * Shows short toasts on the application context, by text or by string resource. The resource
 * overloads resolve the text and then reuse show(String).
 */
package com.fc.lib_common.utils;

import android.widget.Toast;

import com.fc.lib_common.base.BaseApplication;

/**
 * <b>Toast 工具</b>
 */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
