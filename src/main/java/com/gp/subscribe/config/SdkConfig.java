/*
 * Lets the host turn the SDK's debug logging on or off through Logger.
 */
package com.gp.subscribe.config;

import com.gp.subscribe.log.Logger;

/**
 * SDK 配置
 */

public class SdkConfig {

    /**
     * 是否输出调试日志
     */
    public static void setDebug(boolean debug) {
        Logger.setShowLog(debug);
    }
}
