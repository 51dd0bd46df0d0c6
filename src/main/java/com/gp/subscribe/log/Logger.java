/*
 * Static logging gate: each log method writes under the tag SubscribeSdk only while enabled is
 * true, and setShowLog flips that flag at any time.
 */
package com.gp.subscribe.log;

import android.util.Log;

/**
 * Log管理工具
 */

public class Logger {

    /**
     * 日志输出开关
     */
    public static boolean enabled = true;

    /**
     * 是否显示 log
     *
     * @param showLog 是否显示
     */
    public static void setShowLog(boolean showLog) {
        // The change itself is logged even when logging is being turned off.
        Log.i("SubscribeSdk", "setShowLog -> " + showLog);
        Logger.enabled = showLog;
    }

    /**
     * 是否显示 log
     *
     * @return 开关状态
     */
    public static boolean isShowLog() {
        return Logger.enabled;
    }


    public static void logInfo(String msg) {
        if (Logger.isShowLog()) {
            Log.i("SubscribeSdk", msg);
        }
    }

    public static void logDebug(String msg) {
        if (Logger.isShowLog()) {
            Log.d("SubscribeSdk", msg);
        }
    }

    public static void logWarn(String msg) {
        if (Logger.isShowLog()) {
            Log.w("SubscribeSdk", msg);
        }
    }

    public static void logError(String msg) {
        if (Logger.isShowLog()) {
            Log.e("SubscribeSdk", msg);
        }
    }

}
